package selvevio.yamus.autoplay;

import android.content.res.Resources;

/**
 * Choices of the scene element actions.
 */
public class ChoiceLists {
    /**
     * The element types Element Create makes.
     */
    public static int[] getLabelIds(Resources res) {
        return SceneElement.LABELS;
    }

    /**
     * What Element Test tests.
     */
    public static String[] getLabels(Resources res) {
        return res.getStringArray(R.array.scene_element_test_choices);
    }
}
