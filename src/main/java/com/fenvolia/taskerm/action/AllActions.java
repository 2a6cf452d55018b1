package com.fenvolia.taskerm.action;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionDefinition;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.fenvolia.taskerm.spec.SpecRegistry;

import java.util.List;

/**
 * Registry of every action, keyed by action code. Lookups by code go through the SpecRegistry base
 * class.
 */
public final class AllActions extends SpecRegistry<ActionBase<?, ?, ?>, ActionContext, ActionDefinition> {
    static final /* synthetic */ KProperty[] $$delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AllActions.class), "allActions", "getAllActions()Ljava/util/List;"))};
    private final Lazy actionsLazy = LazyKt.lazy((Function0) new ActionsGetter());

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
     * Starts empty. The public constructor then adds actions one at a time in the given order.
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
        return (ActionBase) get(code);
    }

    public final List<ActionDefinition> getSpecs() {
        return getSpecList();
    }

    /**
     * The list is read from getItems() on the first call only, and that same value is returned
     * after that.
     */
    public final List<ActionBase<?, ?, ?>> getAllActions() {
        Lazy dVar = this.actionsLazy;
        KProperty gVar = $$delegatedProperties[0];
        return (List) dVar.getValue();
    }
}
