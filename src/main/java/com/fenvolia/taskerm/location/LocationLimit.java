package com.fenvolia.taskerm.location;

/**
 * A speed or altitude that a location must be above or below.
 */
public final class LocationLimit {
    private final LocationValueOption option;
    private final double limit;

    public LocationLimit(LocationValueOption option, double limit) {
        this.option = option;
        this.limit = limit;
    }

    public boolean accepts(double value) {
        return option == LocationValueOption.GreaterThan ? value > limit : value < limit;
    }
}
