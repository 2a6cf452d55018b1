package com.fenvolia.taskerm.action;

import selvevio.yamus.autoplay.ActionSpecs;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ActionRegistry {
    static final /* synthetic */ KProperty[] $$delegatedProperties = new KProperty[]{(KProperty) Reflection.property0(new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(ActionRegistry.class, "app_marketNoTrialRelease"), "allActions", "getAllActions()Lcom/fenvolia/taskerm/action/AllActions;")), (KProperty) Reflection.property0(new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(ActionRegistry.class, "app_marketNoTrialRelease"), "actionTags", "getActionTags()[Lcom/fenvolia/taskerm/action/ActionTag;"))};
    private static final Lazy allActionsLazy = LazyKt.lazy((Function0) ActionRegistry$b.a);
    private static final Lazy actionTagsLazy = LazyKt.lazy((Function0) ActionRegistry$a.a);

    /**
     * Appends the display names of every action whose tag matches, case-insensitively. The list is
     * never cleared. An action listed under several matching tags is added once per tag, in tag
     * order and then code order.
     */
    public static final void addActionNames(String match, List<String> list) {
        Intrinsics.checkParameterIsNotNull(match, "match");
        Intrinsics.checkParameterIsNotNull(list, "list");
        // Lowercased once here, so ActionTag.matches always receives lowercase text.
        String toLowerCase = match.toLowerCase();
        Intrinsics.checkExpressionValueIsNotNull((Object) toLowerCase, "(this as java.lang.String).toLowerCase()");
        ActionTag[] actionTags = getActionTags();
        Collection<ActionTag> arrayList = new ArrayList<>();
        for (ActionTag tag : actionTags) {
            if (tag.matches(toLowerCase)) {
                arrayList.add(tag);
            }
        }
        for (ActionTag tag : arrayList) {
            int[] codes = tag.getActionCodes();
            Collection<String> arrayList2 = new ArrayList<>(codes.length);
            for (int code : codes) {
                arrayList2.add(ActionSpecs.getDisplayName(code));
            }
            list.addAll(arrayList2);
        }
    }

    /**
     * Built on first access and then reused for every later call.
     */
    public static final AllActions getAllActions() {
        Lazy dVar = allActionsLazy;
        KProperty gVar = $$delegatedProperties[0];
        return (AllActions) dVar.getValue();
    }

    /**
     * Tags are built lazily on first use, the same way as the action registry.
     */
    private static final ActionTag[] getActionTags() {
        Lazy dVar = actionTagsLazy;
        KProperty gVar = $$delegatedProperties[1];
        return (ActionTag[]) dVar.getValue();
    }
}
