/*
 * Gives the signed-in account's email as the gd-prefixed account output variable, the only value
 * the sign-in action reports.
 */
package com.fenvolia.taskerm.action.googledrive;

import com.fenvolia.taskerm.inputoutput.TaskerOutputObject;
import com.fenvolia.taskerm.inputoutput.TaskerOutputVariable;

@TaskerOutputObject(varPrefix = "gd")
public final class GoogleDriveSignInOutput {
    private final String account;

    public GoogleDriveSignInOutput(String account) {
        this.account = account;
    }

    @TaskerOutputVariable(name = "account")
    public String getAccount() {
        return account;
    }
}
