/*
 * Finds the activities that answer the plugin edit action by querying the package manager, and
 * keeps their labels in one static list shared by the class. addFeatures refills that list and
 * adds a feature entry for each label the scope matches. addNames and appendNames read only what
 * the latest addFeatures found, so before it they add nothing.
 */
package selvevio.yamus.autoplay;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Other apps' action plugins: the activities that take the plugin edit intent, by label. Found
 * when features are gathered.
 */
public class PluginRegistry {
    public enum Type { Action }

    static final String EDIT_ACTION = "com.twofortyfouram.locale.intent.action.EDIT_SETTING";
    private static final List<String> names = new ArrayList<>();

    public static void addFeatures(Context context, FeatureScope scope, Type type, FeatureEntry.Kind kind, List<FeatureEntry> result) {
        PackageManager pm = context.getPackageManager();
        // Cleared first, so labels from an earlier query neither stay nor appear twice.
        names.clear();
        for (ResolveInfo info : pm.queryIntentActivities(new Intent(EDIT_ACTION), 0)) {
            String name = info.loadLabel(pm).toString();
            names.add(name);
            if (scope.matches(name)) {
                result.add(new FeatureEntry(kind, name, null));
            }
        }
    }

    /**
     * The plugins whose names hold the text, any case.
     */
    public static void addNames(Type type, String text, List<String> list) {
        for (String name : names) {
            // Both sides are lowercased, so the text "Cam" matches a label "Camera Tools".
            if (name.toLowerCase().contains(text.toLowerCase())) {
                list.add(name);
            }
        }
    }

    public static void appendNames(Type type, List<String> list) {
        for (String name : names) {
            // Labels already in the list are skipped, so the plugins follow the caller's entries
            // without duplicates.
            if (!list.contains(name)) {
                list.add(name);
            }
        }
    }
}
