package com.fenvolia.taskerm.action.location;

/**
 * Arguments 1 to 8: timeout in seconds, minimum accuracy in metres, speed and altitude limits (LocationValueOption), a location to be near (latitude,longitude,radius), whether to turn location on when it is off, whether to take the last known location after the timeout, and the minimum speed accuracy.
 */
public final class GetCurrentLocationArgs {
    private String outputVariables;
    private Integer timeout;
    private String minAccuracy;
    private String speed;
    private String altitude;
    private String nearLocation;
    private Boolean enableLocationIfNeeded;
    private Boolean getLastLocationIfTimeout;
    private String minAccuracySpeed;

    public GetCurrentLocationArgs(String outputVariables, Integer timeout, String minAccuracy, String speed, String altitude, String nearLocation, Boolean enableLocationIfNeeded, Boolean getLastLocationIfTimeout, String minAccuracySpeed, int defaults, Object marker) {
        this.outputVariables = (defaults & 1) != 0 ? null : outputVariables;
        this.timeout = (defaults & 2) != 0 ? null : timeout;
        this.minAccuracy = (defaults & 4) != 0 ? null : minAccuracy;
        this.speed = (defaults & 8) != 0 ? null : speed;
        this.altitude = (defaults & 16) != 0 ? null : altitude;
        this.nearLocation = (defaults & 32) != 0 ? null : nearLocation;
        this.enableLocationIfNeeded = (defaults & 64) != 0 ? null : enableLocationIfNeeded;
        this.getLastLocationIfTimeout = (defaults & 128) != 0 ? null : getLastLocationIfTimeout;
        this.minAccuracySpeed = (defaults & 256) != 0 ? null : minAccuracySpeed;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public String getMinAccuracy() {
        return minAccuracy;
    }

    public String getSpeed() {
        return speed;
    }

    public String getAltitude() {
        return altitude;
    }

    public String getNearLocation() {
        return nearLocation;
    }

    public Boolean getEnableLocationIfNeeded() {
        return enableLocationIfNeeded;
    }

    public Boolean getGetLastLocationIfTimeout() {
        return getLastLocationIfTimeout;
    }

    public String getMinAccuracySpeed() {
        return minAccuracySpeed;
    }
}
