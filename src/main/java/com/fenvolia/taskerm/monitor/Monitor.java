/*
 * Base for watchers driven by MonitorService. A subclass starts and stops its watching, and start
 * reports whether watching began. For each occurrence, the subclass is asked per profile whether
 * the occurrence triggers that profile and how to handle it.
 */
package com.fenvolia.taskerm.monitor;

import selvevio.yamus.autoplay.ActionInfo;
import selvevio.yamus.autoplay.MonitorService;
import selvevio.yamus.autoplay.Profile;

/**
 * Watches for something while MonitorService runs, and decides for each profile whether an
 * occurrence triggers it.
 */
public abstract class Monitor {
    private final String name;

    public Monitor(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract boolean start(MonitorService monitorService);

    protected abstract void stop(MonitorService monitorService);

    /**
     * Callers outside the class stop a monitor through this final method, so subclasses cannot
     * change that entry point.
     */
    public final void stopMonitoring(MonitorService monitorService) {
        stop(monitorService);
    }

    public abstract boolean checkTriggered(MonitorService monitorService, Profile profile, ActionInfo actionInfo, Object occurred);

    public abstract void handleTriggered(MonitorService monitorService, Profile profile, ActionInfo actionInfo, Object occurred);
}
