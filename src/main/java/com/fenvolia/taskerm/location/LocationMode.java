package com.fenvolia.taskerm.location;

/**
 * The location modes, in the order of their secure setting location_mode values.
 */
public enum LocationMode {
    Off, SensorsOnly, BatterySaving, HighAccuracy
}
