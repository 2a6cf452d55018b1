/*
 * The two authentication kinds; only Biometric selects the biometric prompt.
 */
package com.fenvolia.taskerm.action.input;

public enum AuthenticationType {
    Credentials, Biometric
}
