package selvevio.yamus.autoplay;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The user's background pictures for the app's screens (setting bg followed by the kind, a file
 * path).
 */
public class BackgroundImages {
    public enum Kind { Launcher }

    public static Drawable get(Context context, Kind kind) {
        String path = AppUtils.getPrefs(context).getString("bg" + kind.name(), null);
        return path == null ? null : Drawable.createFromPath(path);
    }
}
