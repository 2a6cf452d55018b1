/*
 * Holds the Google Drive trash action's arguments; each field is null when its bit in defaults is
 * set, and GoogleDriveTrashRunner and GoogleDriveTrashEdit read them through the getters.
 */
package com.fenvolia.taskerm.action.googledrive;

/**
 * Arguments 1 to 7: the account, trash or untrash (0, 1), how the file is given (GoogleDriveDownloadType), its id, its folder's path and its name, and a name for it (kept as it is when empty).
 */
public final class GoogleDriveTrashInput {
    private String outputVariables;
    private String account;
    /**
     * Null or 0 trashes and any other value untrashes, as the runner reads it.
     */
    private Integer trashValue;
    private Integer type;
    private String fileId;
    private String remoteFolder;
    private String remoteFileName;
    private String remoteName;

    /**
     * Bits go by parameter order, 1 for outputVariables up to 128 for remoteName; defaults = 24 (8
     * | 16) nulls type and fileId and keeps the rest.
     */
    public GoogleDriveTrashInput(String outputVariables, String account, Integer trashValue, Integer type, String fileId, String remoteFolder, String remoteFileName, String remoteName, int defaults, Object marker) {
        this.outputVariables = (defaults & 1) != 0 ? null : outputVariables;
        this.account = (defaults & 2) != 0 ? null : account;
        this.trashValue = (defaults & 4) != 0 ? null : trashValue;
        this.type = (defaults & 8) != 0 ? null : type;
        this.fileId = (defaults & 16) != 0 ? null : fileId;
        this.remoteFolder = (defaults & 32) != 0 ? null : remoteFolder;
        this.remoteFileName = (defaults & 64) != 0 ? null : remoteFileName;
        this.remoteName = (defaults & 128) != 0 ? null : remoteName;
    }

    public String getAccount() {
        return account;
    }

    public Integer getTrashValue() {
        return trashValue;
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

    public String getRemoteName() {
        return remoteName;
    }

    public GoogleDriveDownloadType getDownloadType() {
        // A null type gives FileId; since the editor hides arguments by this value, the same
        // mapping decides whether the id or the path arguments show.
        return GoogleDriveDownloadType.values()[type == null ? 0 : type];
    }
}
