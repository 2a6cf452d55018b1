package com.fenvolia.taskerm.specs;

import selvevio.yamus.autoplay.ActionDefinition;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Definitions that go before every other in the action table. None are defined yet.
 */
public final class ExtraActionSpecs {
    public static final Collection<ActionDefinition> SPECS = new ArrayList<>();
}
