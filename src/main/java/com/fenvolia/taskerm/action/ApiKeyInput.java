package com.fenvolia.taskerm.action;

/**
 * An input that may carry its own API key, in place of the one in the app's settings.
 */
public interface ApiKeyInput {
    String getApiKey();
}
