/*
 * Exposes a platform Location as output variables with the prefix gl. Each annotated getter reads
 * one value from the wrapped Location at the moment it is called.
 */
package com.fenvolia.taskerm.action.location;

import android.location.Location;

import com.fenvolia.taskerm.inputoutput.TaskerOutputObject;
import com.fenvolia.taskerm.inputoutput.TaskerOutputVariable;

@TaskerOutputObject(varPrefix = "gl")
public final class OutputGetCurrentLocation {
    /**
     * Must not be null, because every getter reads from it.
     */
    private final Location location;

    public OutputGetCurrentLocation(Location location) {
        this.location = location;
    }

    @TaskerOutputVariable(name = "latitude")
    public double getLatitude() {
        return location.getLatitude();
    }

    @TaskerOutputVariable(name = "longitude")
    public double getLongitude() {
        return location.getLongitude();
    }

    @TaskerOutputVariable(name = "altitude")
    public double getAltitude() {
        return location.getAltitude();
    }

    @TaskerOutputVariable(name = "accuracy")
    public float getAccuracy() {
        return location.getAccuracy();
    }

    @TaskerOutputVariable(name = "speed")
    public float getSpeed() {
        return location.getSpeed();
    }

    @TaskerOutputVariable(name = "bearing")
    public float getBearing() {
        return location.getBearing();
    }

    @TaskerOutputVariable(name = "time_seconds")
    public long getTimeSeconds() {
        // Location time is in milliseconds and integer division drops the remainder, so 12,345 ms
        // gives 12 s.
        return location.getTime() / 1000;
    }
}
