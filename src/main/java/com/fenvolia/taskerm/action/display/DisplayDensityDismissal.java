package com.fenvolia.taskerm.action.display;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The manual size warning needs nothing done when it is closed.
 */
final class DisplayDensityDismissal extends Lambda implements Function1 {
    public static final DisplayDensityDismissal instance = new DisplayDensityDismissal();

    DisplayDensityDismissal() {
        super(1);
    }

    @Override
    public Object invoke(Object result) {
        return Unit.INSTANCE;
    }
}
