/*
 * Exposes a PickedLocation as output variables with the prefix pl: latitude, longitude and radius,
 * each read from the wrapped object when its getter is called.
 */
package com.fenvolia.taskerm.action.location;

import com.fenvolia.taskerm.inputoutput.TaskerOutputObject;
import com.fenvolia.taskerm.inputoutput.TaskerOutputVariable;
import com.fenvolia.taskerm.location.PickedLocation;

@TaskerOutputObject(varPrefix = "pl")
public final class OutputPickLocation {
    private final PickedLocation location;

    public OutputPickLocation(PickedLocation location) {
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

    @TaskerOutputVariable(name = "radius")
    public Integer getRadius() {
        // The radius stays a boxed Integer and is passed on exactly as the PickedLocation gives
        // it.
        return location.getRadius();
    }
}
