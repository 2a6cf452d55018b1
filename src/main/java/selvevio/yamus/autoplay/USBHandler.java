package selvevio.yamus.autoplay;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

/**
 * The USB device (a MIDI keyboard, say) MIDI Play plays on.
 */
public class USBHandler {
    public static UsbDevice getDevice(Context context) {
        UsbManager usb = context.getSystemService(UsbManager.class);
        if (usb == null || usb.getDeviceList().isEmpty()) {
            return null;
        }
        return usb.getDeviceList().values().iterator().next();
    }
}
