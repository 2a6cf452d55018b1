package com.fenvolia.taskerm.action.display;

/**
 * Argument 0 the size, an index of display_density_sources; argument 1 a manual density in dpi,
 * which wins when set.
 */
public final class DisplayDensityState {
    private Integer size;
    private String manual;

    public DisplayDensityState(Integer size, String manual, int defaults, Object marker) {
        this.size = (defaults & 1) != 0 ? null : size;
        this.manual = (defaults & 2) != 0 ? null : manual;
    }

    public Integer getSize() {
        return size;
    }

    public String getManual() {
        return manual;
    }
}
