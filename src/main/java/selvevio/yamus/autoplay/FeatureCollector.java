package selvevio.yamus.autoplay;

import android.content.Context;

import java.util.List;

/**
 * Gathers the features a search finds.
 */
public class FeatureCollector {
    /**
     * Adds an entry for each name the scope matches; names and specs are parallel. The help page
     * is the prefix and the code; outside the main app only visible actions count.
     */
    public static void collect(Context context, FeatureScope scope, FeatureEntry.Kind kind, String[] names, String helpPrefix,
                               ActionDefinition[] specs, boolean mainApp, List<FeatureEntry> result) {
        for (int i = 0; i < names.length; i++) {
            if (scope.matches(names[i]) && (mainApp || specs[i].isVisible())) {
                result.add(new FeatureEntry(kind, names[i], helpPrefix + specs[i].code));
            }
        }
    }
}
