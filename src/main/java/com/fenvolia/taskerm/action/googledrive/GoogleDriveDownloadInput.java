/*
 * Holds the Google Drive download action's arguments as the action framework builds them: each
 * constructor parameter is kept unless its bit in defaults is set, in which case the field stays
 * null and readers fall back to their own default. GoogleDriveDownloadRunner reads the fields
 * through the getters, and getDownloadType turns the stored index into a GoogleDriveDownloadType.
 */
package com.fenvolia.taskerm.action.googledrive;

/**
 * Arguments 1 to 6: the account, how the file is given (GoogleDriveDownloadType), its id, its folder's path and its name, and the local path to save it to.
 */
public final class GoogleDriveDownloadInput {
    private String outputVariables;
    private String account;
    private Integer type;
    private String fileId;
    private String remoteFolder;
    private String remoteFileName;
    private String localPath;

    /**
     * Bit values follow parameter order, 1 for outputVariables up to 64 for localPath; for example
     * defaults = 5 (1 | 4) nulls outputVariables and type and keeps the rest.
     */
    public GoogleDriveDownloadInput(String outputVariables, String account, Integer type, String fileId, String remoteFolder, String remoteFileName, String localPath, int defaults, Object marker) {
        this.outputVariables = (defaults & 1) != 0 ? null : outputVariables;
        this.account = (defaults & 2) != 0 ? null : account;
        this.type = (defaults & 4) != 0 ? null : type;
        this.fileId = (defaults & 8) != 0 ? null : fileId;
        this.remoteFolder = (defaults & 16) != 0 ? null : remoteFolder;
        this.remoteFileName = (defaults & 32) != 0 ? null : remoteFileName;
        this.localPath = (defaults & 64) != 0 ? null : localPath;
    }

    public String getAccount() {
        return account;
    }


    public String getFileId() {
        return fileId;
    }

    public String getRemoteFolder() {
        return remoteFolder;
    }

    public String getRemoteFileName() {
        return remoteFileName;
    }

    public String getLocalPath() {
        return localPath;
    }

    public GoogleDriveDownloadType getDownloadType() {
        // A null type maps to index 0, FileId, and 1 gives RemotePath; an index past the enum's
        // two values throws ArrayIndexOutOfBoundsException.
        return GoogleDriveDownloadType.values()[type == null ? 0 : type];
    }
}
