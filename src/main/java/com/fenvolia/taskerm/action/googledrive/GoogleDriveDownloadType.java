package com.fenvolia.taskerm.action.googledrive;

/**
 * How a Drive file is given, in the order of google_drive_download_type_sources.
 */
public enum GoogleDriveDownloadType {
    FileId, RemotePath
}
