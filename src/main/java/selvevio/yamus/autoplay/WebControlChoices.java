/*
 * Supplies the labels of the web element control choices from a string-array resource.
 */
package selvevio.yamus.autoplay;

import android.content.res.Resources;

public class WebControlChoices {
    /**
     * What Element Web Control does.
     */
    public static String[] getLabels(Resources res) {
        return res.getStringArray(R.array.web_control_choices);
    }
}
