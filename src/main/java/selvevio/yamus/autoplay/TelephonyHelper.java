package selvevio.yamus.autoplay;

import android.content.Context;
import android.os.IBinder;

import com.android.internal.telephony.ITelephony;

/**
 * The phone service's hidden interface.
 */
public class TelephonyHelper {
    /**
     * Null where the phone service can't be had.
     */
    public static ITelephony getTelephony(Context context) {
        try {
            IBinder binder = (IBinder) Class.forName("android.os.ServiceManager").getMethod("getService", String.class).invoke(null, "phone");
            return binder == null ? null : ITelephony.Stub.asInterface(binder);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
