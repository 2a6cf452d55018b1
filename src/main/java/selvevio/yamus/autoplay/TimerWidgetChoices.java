/*
 * Supplies the labels of the timer widget controls from a string-array resource.
 */
package selvevio.yamus.autoplay;

import android.content.res.Resources;

public class TimerWidgetChoices {
    /**
     * What Timer Widget Control does.
     */
    public static String[] getTypeLabels(Resources res) {
        return res.getStringArray(R.array.timer_widget_controls);
    }
}
