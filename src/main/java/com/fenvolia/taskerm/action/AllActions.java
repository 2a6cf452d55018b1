package com.fenvolia.taskerm.action;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionDefinition;

import b.f.b.l;
import b.f.b.v;
import b.f.b.x;

import com.fenvolia.taskerm.spec.SpecRegistry;

import java.util.List;

/**
 * Registry of every action, keyed by action code. Lookups by code go through the SpecRegistry base
 * class.
 */
public final class AllActions extends SpecRegistry<ActionBase<?, ?, ?>, ActionContext, ActionDefinition> {
    static final /* synthetic */ b.i.g[] $$delegatedProperties = new b.i.g[]{(b.i.g) x.a(new v(x.a(AllActions.class), "allActions", "getAllActions()Ljava/util/List;"))};
    private final b.d_2 actionsLazy = b.e_2.a((b.f.a.a_2) new ActionsGetter());

    private final class ActionsGetter extends l implements b.f.a.a_2 {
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
        b.d_2 dVar = this.actionsLazy;
        b.i.g gVar = $$delegatedProperties[0];
        return (List) dVar.b();
    }
}
