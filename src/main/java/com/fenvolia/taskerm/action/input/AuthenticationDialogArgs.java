/*
 * Holds the ten settings of the authentication dialog action as nullable values, which
 * AuthenticationDialogRunner reads and replaces with its own defaults when null.
 */
package com.fenvolia.taskerm.action.input;

/**
 * Arguments 0 to 9: type (0 credentials, 1 biometric), title, subtitle, description, cancel button text, attempts, variable for the result, timeout in seconds, whether confirmation is required, and whether the device credential is allowed.
 */
public final class AuthenticationDialogArgs {
    /**
     * The runner passes a null type as 0 before mapping it through
     * ActionSpecs.getAuthenticationType.
     */
    private Integer type;
    private String title;
    private String subtitle;
    private String description;
    private String cancelText;
    private Integer attempts;
    private String resultVariable;
    private Integer timeout;
    /**
     * Only an explicit false turns confirmation off in the biometric prompt; null leaves it on.
     */
    private Boolean confirmationRequired;
    /**
     * Only an explicit true lets the prompt accept the device credential, and then no cancel
     * button is added.
     */
    private Boolean deviceCredentialAllowed;

    /**
     * Bit n of defaults (1, 2, 4 up to 512, in argument order) nulls the matching argument so the
     * runner falls back to its default; for example defaults 160 (128 + 32) nulls attempts and
     * timeout, giving 3 attempts and 10 seconds. The marker argument is never read.
     */
    public AuthenticationDialogArgs(Integer type, String title, String subtitle, String description, String cancelText, Integer attempts, String resultVariable, Integer timeout, Boolean confirmationRequired, Boolean deviceCredentialAllowed, int defaults, Object marker) {
        this.type = (defaults & 1) != 0 ? null : type;
        this.title = (defaults & 2) != 0 ? null : title;
        this.subtitle = (defaults & 4) != 0 ? null : subtitle;
        this.description = (defaults & 8) != 0 ? null : description;
        this.cancelText = (defaults & 16) != 0 ? null : cancelText;
        this.attempts = (defaults & 32) != 0 ? null : attempts;
        this.resultVariable = (defaults & 64) != 0 ? null : resultVariable;
        this.timeout = (defaults & 128) != 0 ? null : timeout;
        this.confirmationRequired = (defaults & 256) != 0 ? null : confirmationRequired;
        this.deviceCredentialAllowed = (defaults & 512) != 0 ? null : deviceCredentialAllowed;
    }

    public Integer getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public String getCancelText() {
        return cancelText;
    }

    public Integer getAttempts() {
        return attempts;
    }

    public String getResultVariable() {
        return resultVariable;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public Boolean getConfirmationRequired() {
        return confirmationRequired;
    }

    public Boolean getDeviceCredentialAllowed() {
        return deviceCredentialAllowed;
    }
}
