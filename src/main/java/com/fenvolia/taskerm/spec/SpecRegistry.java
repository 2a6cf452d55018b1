/*
 * Maps each spec to its definition's code, in insertion order, and answers lookups by code. Adding
 * a spec whose code is already present replaces the stored spec but keeps its original place, as
 * LinkedHashMap does on a re-put.
 */
package com.fenvolia.taskerm.spec;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionDefinition;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Specs keyed by their definition's code, in the order they were added.
 */
public class SpecRegistry<TSpec extends TaskerActionSpec<?, ?, ?, TContext, TDef>, TContext, TDef extends ActionDefinition> {
    private final Map<Integer, TSpec> specs = new LinkedHashMap<>();

    @SafeVarargs
    public SpecRegistry(TSpec... items) {
        for (TSpec item : items) {
            add(item);
        }
    }

    public final void add(TSpec spec) {
        specs.put(spec.getSpec().code, spec);
    }

    public final boolean contains(int code) {
        return specs.containsKey(code);
    }

    public final TSpec get(int code) {
        return specs.get(code);
    }

    /**
     * A new list on each call, so callers may change it without touching the registry.
     */
    public final List<TSpec> getItems() {
        return new ArrayList<>(specs.values());
    }

    public final List<TDef> getSpecList() {
        List<TDef> list = new ArrayList<>();
        // Definitions come out in the same order as getItems.
        for (TSpec spec : specs.values()) {
            list.add(spec.getSpec());
        }
        return list;
    }

    /**
     * The choices array of the spec with this code for one argument, or -1 when there is none.
     */
    public final int getChoicesArrayId(int code, Resources resources, int argIndex, ActionContext context) {
        TSpec spec = get(code);
        Integer id = spec == null ? null : spec.getActionArray(resources, argIndex, context);
        // A missing spec and a null array id both end as -1; for example, an unregistered code
        // gives -1 without calling any spec.
        return id == null ? -1 : id;
    }
}
