package com.fenvolia.taskerm.action.display;

import com.fenvolia.taskerm.helper.settings.SettingBaseState;

/**
 * Argument 0 the mode (an index of force_rotation_sources, 0 off), argument 1 whether to use the
 * alternative method, an overlay window.
 */
public final class ForceRotationState extends SettingBaseState {
    private Boolean alternativeMethod;

    public ForceRotationState(String mode, Boolean alternativeMethod, int defaults, Object marker) {
        super((defaults & 1) != 0 ? null : mode);
        this.alternativeMethod = (defaults & 2) != 0 ? null : alternativeMethod;
    }

    public Boolean getAlternativeMethod() {
        return alternativeMethod;
    }
}
