package com.fenvolia.taskerm.action.net;

/**
 * Arguments 0 to 4: host, number of pings, and the variables for the average, minimum and maximum round trip in milliseconds.
 */
public final class PingArgs {
    private String host;
    private Integer count;
    private String averageVariable;
    private String minVariable;
    private String maxVariable;

    public PingArgs(String host, Integer count, String averageVariable, String minVariable, String maxVariable, int defaults, Object marker) {
        this.host = (defaults & 1) != 0 ? null : host;
        this.count = (defaults & 2) != 0 ? null : count;
        this.averageVariable = (defaults & 4) != 0 ? null : averageVariable;
        this.minVariable = (defaults & 8) != 0 ? null : minVariable;
        this.maxVariable = (defaults & 16) != 0 ? null : maxVariable;
    }

    public String getHost() {
        return host;
    }

    public Integer getCount() {
        return count;
    }

    public String getAverageVariable() {
        return averageVariable;
    }

    public String getMinVariable() {
        return minVariable;
    }

    public String getMaxVariable() {
        return maxVariable;
    }
}
