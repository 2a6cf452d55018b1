package selvevio.yamus.autoplay;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

/**
 * A scene's properties (name, size, colour, grid and orientation), as the properties element
 * carries them to and from the element editor.
 */
public class SceneSnapshot {
    public static final String KEY_ORIENTATION = "ori";

    final Bundle data;

    public SceneSnapshot(BundleWrapper properties) {
        data = properties.toBundle();
    }

    public static SceneSnapshot fromData(BundleWrapper rawData) {
        return new SceneSnapshot(rawData);
    }

    /**
     * The screen orientation the scene asks for: 1 portrait, 2 landscape, anything else none.
     */
    public int getRequestedOrientation() {
        switch (data.getInt(KEY_ORIENTATION, 0)) {
            case 1:
                return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            case 2:
                return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            default:
                return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        }
    }
}
