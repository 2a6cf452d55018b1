package com.fenvolia.taskerm.action.googledrive;

/**
 * What Google Drive List lists, in the order of google_drive_list_type_sources.
 */
public enum GoogleDriveListType {
    RemoteFolder, Query
}
