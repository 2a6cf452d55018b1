/*
 * Works out once, on the first getInstance call, the codes of catalogue actions that
 * ActionRegistry has no action for; later calls reuse the same instance and set.
 */
package com.fenvolia.taskerm.util;

import com.fenvolia.taskerm.action.ActionRegistry;

import java.util.HashSet;
import java.util.Set;

import selvevio.yamus.autoplay.ActionDefinition;
import selvevio.yamus.autoplay.ActionSpecs;

/**
 * The catalogue's actions that this app has no runner for.
 */
public final class UnavailableActions {
    private static UnavailableActions instance;
    private final Set<Integer> codes = new HashSet<>();

    private UnavailableActions() {
        for (ActionDefinition spec : ActionSpecs.getActions()) {
            // The constructor is the only place this class fills the set.
            if (!ActionRegistry.getAllActions().hasAction(spec.code)) {
                codes.add(spec.code);
            }
        }
    }

    /**
     * Synchronized so two threads can't each build their own instance.
     */
    public static synchronized UnavailableActions getInstance() {
        if (instance == null) {
            instance = new UnavailableActions();
        }
        return instance;
    }

    public Set<Integer> getCodes() {
        return codes;
    }
}
