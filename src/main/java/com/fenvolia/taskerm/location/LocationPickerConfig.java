package com.fenvolia.taskerm.location;

/**
 * What the location picker shows: its title, whether a radius is picked too, and the initial
 * location as latitude,longitude[,radius].
 */
public final class LocationPickerConfig {
    final String title;
    final boolean selectRadius;
    final String initial;

    public LocationPickerConfig(String title, Boolean selectRadius, String initial) {
        this.title = title;
        this.selectRadius = Boolean.TRUE.equals(selectRadius);
        this.initial = initial;
    }
}
