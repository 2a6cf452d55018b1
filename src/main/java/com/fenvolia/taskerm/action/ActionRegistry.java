/*
 * Holds the single registry of all actions and the array of action tags, each built on first use
 * through a Kotlin lazy value. A search string then pulls in the display names of every action
 * under each tag that matches it.
 */
package com.fenvolia.taskerm.action;

import selvevio.yamus.autoplay.ActionSpecs;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ActionRegistry {
    private static final Lazy allActionsLazy = LazyKt.lazy(AllActionsFactory.INSTANCE);
    private static final Lazy actionTagsLazy = LazyKt.lazy(ActionTagsFactory.INSTANCE);

    public static final void addActionNames(String match, List<String> list) {
        Intrinsics.checkParameterIsNotNull(match, "match");
        Intrinsics.checkParameterIsNotNull(list, "list");
        // Lower-cased once, in the default locale, so that every tag is tested against the same
        // text.
        String lowercase = match.toLowerCase();
        Collection<ActionTag> matchingTags = new ArrayList<>();
        for (ActionTag tag : getActionTags()) {
            if (tag.matches(lowercase)) {
                matchingTags.add(tag);
            }
        }
        // Names are appended in tag order and the list is never cleared, so a code that appears
        // under two matching tags is added twice.
        for (ActionTag tag : matchingTags) {
            for (int code : tag.getActionCodes()) {
                list.add(ActionSpecs.getDisplayName(code));
            }
        }
    }

    public static final AllActions getAllActions() {
        return (AllActions) allActionsLazy.getValue();
    }

    private static final ActionTag[] getActionTags() {
        return (ActionTag[]) actionTagsLazy.getValue();
    }
}
