package com.fenvolia.taskerm.action.audio;

/**
 * How most(...) ranks apps: by time in the foreground or by times opened.
 */
public enum UsageMetric {
    time, opened
}
