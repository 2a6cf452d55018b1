package selvevio.yamus.autoplay;

import android.content.res.Resources;

public class TextPositionChoices {
    /**
     * Where Element Text puts the text.
     */
    public static String[] getLabels(Resources res) {
        return res.getStringArray(R.array.scene_text_positions);
    }
}
