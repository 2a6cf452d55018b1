/*
 * Holds the Google Drive list action's arguments, each left null when its bit in defaults is set,
 * for GoogleDriveListRunner to read through the getters.
 */
package com.fenvolia.taskerm.action.googledrive;

/**
 * Arguments 1 to 5: the account, what lists (GoogleDriveListType), files, folders or both (0, 1, 2), the remote folder's path, and a Drive query.
 */
public final class GoogleDriveListInput {
    private String outputVariables;
    private String account;
    private Integer listType;
    private Integer filesOrFolders;
    private String remoteFolder;
    private String query;

    /**
     * Bits follow parameter order: 1 outputVariables, 2 account, 4 listType, 8 filesOrFolders, 16
     * remoteFolder, 32 query.
     */
    public GoogleDriveListInput(String outputVariables, String account, Integer listType, Integer filesOrFolders, String remoteFolder, String query, int defaults, Object marker) {
        this.outputVariables = (defaults & 1) != 0 ? null : outputVariables;
        this.account = (defaults & 2) != 0 ? null : account;
        this.listType = (defaults & 4) != 0 ? null : listType;
        this.filesOrFolders = (defaults & 8) != 0 ? null : filesOrFolders;
        this.remoteFolder = (defaults & 16) != 0 ? null : remoteFolder;
        this.query = (defaults & 32) != 0 ? null : query;
    }

    public String getAccount() {
        return account;
    }


    public Integer getFilesOrFolders() {
        return filesOrFolders;
    }

    public String getRemoteFolder() {
        return remoteFolder;
    }

    public String getQuery() {
        return query;
    }

    public GoogleDriveListType getType() {
        // A null listType means RemoteFolder, index 0; a listType of 1 gives Query.
        return GoogleDriveListType.values()[listType == null ? 0 : listType];
    }
}
