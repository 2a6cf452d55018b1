/*
 * Holds the pick-location action's arguments. The constructor's defaults mask sets to null each
 * argument whose bit is set, and the getters return the rest as given.
 */
package com.fenvolia.taskerm.action.location;

/**
 * Arguments 1 to 3: the picker's title, whether to pick a radius too, and the initial location (latitude,longitude[,radius]).
 */
public final class PickLocationArgs {
    private String outputVariables;
    private String title;
    private Boolean selectRadius;
    private String locationAndRadius;

    /**
     * Bit 1 is the output variables, 2 the title, 4 selectRadius and 8 the initial location; for
     * example, defaults 6 leaves title and selectRadius null.
     */
    public PickLocationArgs(String outputVariables, String title, Boolean selectRadius, String locationAndRadius, int defaults, Object marker) {
        this.outputVariables = (defaults & 1) != 0 ? null : outputVariables;
        this.title = (defaults & 2) != 0 ? null : title;
        this.selectRadius = (defaults & 4) != 0 ? null : selectRadius;
        this.locationAndRadius = (defaults & 8) != 0 ? null : locationAndRadius;
    }

    public String getTitle() {
        return title;
    }

    public Boolean getSelectRadius() {
        return selectRadius;
    }

    public String getLocationAndRadius() {
        return locationAndRadius;
    }
}
