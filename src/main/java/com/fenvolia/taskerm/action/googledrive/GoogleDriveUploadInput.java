package com.fenvolia.taskerm.action.googledrive;

/**
 * Arguments 1 to 7: the account, a local file's path or else the data itself, the remote name (the file's own when empty), the remote folder's path (the root when empty), a description, whether to overwrite a file of that name, and whether anyone with the link may read it.
 */
public final class GoogleDriveUploadInput {
    private String outputVariables;
    private String account;
    private String dataOrFile;
    private String remoteFileName;
    private String remoteFolder;
    private String description;
    private Boolean overwrite;
    private Boolean share;

    public GoogleDriveUploadInput(String outputVariables, String account, String dataOrFile, String remoteFileName, String remoteFolder, String description, Boolean overwrite, Boolean share, int defaults, Object marker) {
        this.outputVariables = (defaults & 1) != 0 ? null : outputVariables;
        this.account = (defaults & 2) != 0 ? null : account;
        this.dataOrFile = (defaults & 4) != 0 ? null : dataOrFile;
        this.remoteFileName = (defaults & 8) != 0 ? null : remoteFileName;
        this.remoteFolder = (defaults & 16) != 0 ? null : remoteFolder;
        this.description = (defaults & 32) != 0 ? null : description;
        this.overwrite = (defaults & 64) != 0 ? null : overwrite;
        this.share = (defaults & 128) != 0 ? null : share;
    }

    public String getAccount() {
        return account;
    }

    public String getDataOrFile() {
        return dataOrFile;
    }

    public String getRemoteFileName() {
        return remoteFileName;
    }

    public String getRemoteFolder() {
        return remoteFolder;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getOverwrite() {
        return overwrite;
    }

    public Boolean getShare() {
        return share;
    }
}
