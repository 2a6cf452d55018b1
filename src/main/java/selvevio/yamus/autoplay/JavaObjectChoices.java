package selvevio.yamus.autoplay;

import android.content.res.Resources;

public class JavaObjectChoices {
    /**
     * What Java Object does with an object.
     */
    public static String[] getLabels(Resources res) {
        return res.getStringArray(R.array.java_object_modes);
    }
}
