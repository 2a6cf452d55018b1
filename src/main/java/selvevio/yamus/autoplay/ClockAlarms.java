package selvevio.yamus.autoplay;

import android.content.res.Resources;

/**
 * When the monitor's timers use alarm-clock alarms, which wake the device exactly.
 */
public class ClockAlarms {
    public enum Mode { Never, WhenOff, Always }

    public static String[] getModeNames(Resources res) {
        return ResourceStrings.getStrings(res, new int[]{R.string.word_never, R.string.ml_when_screen_off, R.string.word_always});
    }
}
