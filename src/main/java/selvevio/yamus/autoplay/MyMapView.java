package selvevio.yamus.autoplay;

import android.content.Context;

import com.google.android.gms.maps.MapView;

/**
 * Hands the screen's lifecycle on to a scene's map views.
 */
public class MyMapView {
    public enum MapLifecycle { Resume, Pause, Destroy, LowMemory }

    /**
     * No device here is known to break maps.
     */
    public static boolean hasRomBug(Context context) {
        return false;
    }

    static void dispatch(MapView map, MapLifecycle event) {
        switch (event) {
            case Resume:
                map.onResume();
                break;
            case Pause:
                map.onPause();
                break;
            case Destroy:
                map.onDestroy();
                break;
            case LowMemory:
                map.onLowMemory();
                break;
        }
    }
}
