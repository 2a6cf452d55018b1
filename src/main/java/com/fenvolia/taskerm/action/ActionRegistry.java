package com.fenvolia.taskerm.action;

import selvevio.yamus.autoplay.ActionSpecs;

import b.f.b.k;
import b.f.b.t;
import b.f.b.x;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ActionRegistry {
    static final /* synthetic */ b.i.g[] $$delegatedProperties = new b.i.g[]{(b.i.g) x.a(new t(x.a(ActionRegistry.class, "app_marketNoTrialRelease"), "allActions", "getAllActions()Lcom/fenvolia/taskerm/action/AllActions;")), (b.i.g) x.a(new t(x.a(ActionRegistry.class, "app_marketNoTrialRelease"), "actionTags", "getActionTags()[Lcom/fenvolia/taskerm/action/ActionTag;"))};
    private static final b.d_2 allActionsLazy = b.e_2.a((b.f.a.a_2) ActionRegistry$b.a);
    private static final b.d_2 actionTagsLazy = b.e_2.a((b.f.a.a_2) ActionRegistry$a.a);

    /**
     * Appends the display names of every action whose tag matches, case-insensitively. The list is
     * never cleared. An action listed under several matching tags is added once per tag, in tag
     * order and then code order.
     */
    public static final void addActionNames(String match, List<String> list) {
        k.b(match, "match");
        k.b(list, "list");
        // Lowercased once here, so ActionTag.matches always receives lowercase text.
        String toLowerCase = match.toLowerCase();
        k.a((Object) toLowerCase, "(this as java.lang.String).toLowerCase()");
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
        b.d_2 dVar = allActionsLazy;
        b.i.g gVar = $$delegatedProperties[0];
        return (AllActions) dVar.b();
    }

    /**
     * Tags are built lazily on first use, the same way as the action registry.
     */
    private static final ActionTag[] getActionTags() {
        b.d_2 dVar = actionTagsLazy;
        b.i.g gVar = $$delegatedProperties[1];
        return (ActionTag[]) dVar.b();
    }
}
