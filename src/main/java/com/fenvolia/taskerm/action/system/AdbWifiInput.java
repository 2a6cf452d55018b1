package com.fenvolia.taskerm.action.system;

/**
 * Arguments 1 to 5: the shell command, the host and port of the adb daemon (this device's, 127.0.0.1:5555, when empty), the timeout in seconds, and whether to turn USB debugging on for the command.
 */
public final class AdbWifiInput {
    private String outputVariables;
    private String command;
    private String host;
    private String port;
    private Integer timeout;
    private Boolean toggleDebugging;

    public AdbWifiInput(String outputVariables, String command, String host, String port, Integer timeout, Boolean toggleDebugging, int defaults, Object marker) {
        this.outputVariables = (defaults & 1) != 0 ? null : outputVariables;
        this.command = (defaults & 2) != 0 ? null : command;
        this.host = (defaults & 4) != 0 ? null : host;
        this.port = (defaults & 8) != 0 ? null : port;
        this.timeout = (defaults & 16) != 0 ? null : timeout;
        this.toggleDebugging = (defaults & 32) != 0 ? null : toggleDebugging;
    }

    public String getCommand() {
        return command;
    }

    public String getHost() {
        return host;
    }

    public String getPort() {
        return port;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public Boolean getToggleDebugging() {
        return toggleDebugging;
    }
}
