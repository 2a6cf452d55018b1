/*
 * Registry of actions keyed by action code, built from the fixed set passed to the varargs
 * constructor, with lookups by code and the list of definitions delegated to SpecRegistry. The
 * full list of actions is fetched from the registry on the first call to getAllActions, and that
 * same result is returned on every later call.
 */
package com.fenvolia.taskerm.action;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionDefinition;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.fenvolia.taskerm.spec.SpecRegistry;

import java.util.List;

public final class AllActions extends SpecRegistry<ActionBase<?, ?, ?>, ActionContext, ActionDefinition> {
    private final Lazy actionsLazy = LazyKt.lazy(new ActionsGetter());

    private final class ActionsGetter extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            return actions();
        }

        public final List<ActionBase<?, ?, ?>> actions() {
            return AllActions.this.getItems();
        }

        ActionsGetter() {
            super(0);
        }
    }

    /**
     * Starts the registry empty, and the public constructor then adds each given action in order.
     */
    private AllActions() {
        super(new ActionBase[0]);
    }

    public AllActions(ActionBase<?, ?, ?>... actions) {
        this();
        for (ActionBase<?, ?, ?> action : actions) {
            add(action);
        }
    }

    public final boolean hasAction(int code) {
        return contains(code);
    }

    public final ActionBase<?, ?, ?> getAction(int code) {
        return get(code);
    }

    public final List<ActionDefinition> getSpecs() {
        return getSpecList();
    }

    public final List<ActionBase<?, ?, ?>> getAllActions() {
        return (List) this.actionsLazy.getValue();
    }
}
