/*
 * An immutable picked point in degrees, with a radius in metres that is null when no radius was
 * picked.
 */
package com.fenvolia.taskerm.location;

public final class PickedLocation {
    private final double latitude;
    private final double longitude;
    private final Integer radius;

    public PickedLocation(double latitude, double longitude, Integer radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Integer getRadius() {
        return radius;
    }
}
