package com.fenvolia.taskerm.action.googledrive;

/**
 * Arguments 1 and 2: the account, and whether to sign in with access to every file.
 */
public final class GoogleDriveSignInInput {
    private String outputVariables;
    private String account;
    private Boolean fullAccess;

    public GoogleDriveSignInInput(String outputVariables, String account, Boolean fullAccess, int defaults, Object marker) {
        this.outputVariables = (defaults & 1) != 0 ? null : outputVariables;
        this.account = (defaults & 2) != 0 ? null : account;
        this.fullAccess = (defaults & 4) != 0 ? null : fullAccess;
    }

    public String getAccount() {
        return account;
    }

    public Boolean getFullAccess() {
        return fullAccess;
    }
}
