/*
 * Chooses how HttpAuthRunner builds the header: an OAuth2 bearer token, or Basic credentials.
 */
package com.fenvolia.taskerm.action.net;

public enum HttpAuthMethod {
    OAuth2, UserPass
}
