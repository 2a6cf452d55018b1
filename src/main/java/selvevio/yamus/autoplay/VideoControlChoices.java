/*
 * Supplies the labels of the video element control choices from a string-array resource.
 */
package selvevio.yamus.autoplay;

import android.content.res.Resources;

public class VideoControlChoices {
    /**
     * What Element Video Control does.
     */
    public static String[] getLabels(Resources res) {
        return res.getStringArray(R.array.video_control_choices);
    }
}
