package com.fenvolia.taskerm.action.system;

import com.fenvolia.taskerm.inputoutput.TaskerOutputObject;
import com.fenvolia.taskerm.inputoutput.TaskerOutputVariable;

/**
 * The next alarm: its time in seconds since the epoch, and the app that set it.
 */
@TaskerOutputObject(varPrefix = "next_alarm")
public final class OutputQueryNextAlarm {
    private final long time;
    private final String packageName;

    public OutputQueryNextAlarm(long time, String packageName) {
        this.time = time;
        this.packageName = packageName;
    }

    public long getTimeMillis() {
        return time;
    }

    @TaskerOutputVariable(name = "time_seconds")
    public long getTimeSeconds() {
        return time / 1000;
    }

    @TaskerOutputVariable(name = "package")
    public String getPackageName() {
        return packageName;
    }
}
