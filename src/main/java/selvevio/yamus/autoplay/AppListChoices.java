/*
 * Reads from resources the label of each choice of which apps List Apps lists.
 */
package selvevio.yamus.autoplay;

import android.content.res.Resources;

public class AppListChoices {
    /**
     * Which apps List Apps lists.
     */
    public static String[] getLabels(Resources res) {
        return res.getStringArray(R.array.list_apps_choices);
    }
}
