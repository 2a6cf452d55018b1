package selvevio.yamus.autoplay;

import android.content.Context;
import android.content.res.Resources;

/**
 * Set Wallpaper: whether the device runs a wallpaper service (the system's
 * config_enableWallpaperService).
 */
public class WallpaperSupport {
    public static boolean isAvailable(Context context) {
        int id = Resources.getSystem().getIdentifier("config_enableWallpaperService", "bool", "android");
        return id != 0 && Resources.getSystem().getBoolean(id);
    }
}
