/*
 * Gives the labels for the choices of Element Map Control, read from a string-array resource.
 */
package selvevio.yamus.autoplay;

import android.content.res.Resources;

public class MapControlChoices {
    /**
     * What Element Map Control does.
     */
    public static String[] getLabels(Resources res) {
        return res.getStringArray(R.array.map_control_choices);
    }
}
