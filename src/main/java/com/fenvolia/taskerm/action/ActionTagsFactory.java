package com.fenvolia.taskerm.action;

import selvevio.yamus.autoplay.ActionDefinition;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * Builds the search tags: one for each registered action, its help key with spaces for
 * underscores.
 */
final class ActionTagsFactory extends Lambda implements Function0 {
    static final ActionTagsFactory INSTANCE = new ActionTagsFactory();

    ActionTagsFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        List<ActionDefinition> specs = ActionRegistry.getAllActions().getSpecs();
        ActionTag[] tags = new ActionTag[specs.size()];
        for (int i = 0; i < tags.length; i++) {
            tags[i] = new ActionTag(specs.get(i).getTitle().replace('_', ' '), specs.get(i).code);
        }
        return tags;
    }
}
