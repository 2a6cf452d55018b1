package selvevio.yamus.autoplay;

import android.os.Bundle;

/**
 * A scene or element as a Bundle, the form in which it travels between screens and is stored.
 */
public class BundleWrapper {
    private final Bundle bundle;

    public BundleWrapper(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public Bundle toBundle() {
        return bundle;
    }
}
