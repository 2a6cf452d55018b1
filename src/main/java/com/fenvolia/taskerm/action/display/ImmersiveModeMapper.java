package com.fenvolia.taskerm.action.display;

import io.reactivex.functions.Function;

/**
 * Whether a policy_control value turns any immersive mode on.
 */
final class ImmersiveModeMapper implements Function<String, Boolean> {
    public static final ImmersiveModeMapper instance = new ImmersiveModeMapper();

    @Override
    public Boolean apply(String policy) {
        return policy.contains("immersive.");
    }
}
