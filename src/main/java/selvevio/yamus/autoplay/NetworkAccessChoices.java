/*
 * Gives the two labels for Network Access, allowed and denied, from a string-array resource.
 */
package selvevio.yamus.autoplay;

import android.content.res.Resources;

public class NetworkAccessChoices {
    /**
     * Network Access: allowed or denied.
     */
    public static String[] getLabels(Resources res) {
        return res.getStringArray(R.array.network_access_choices);
    }
}
