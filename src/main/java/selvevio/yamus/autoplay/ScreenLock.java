package selvevio.yamus.autoplay;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.widget.EditText;

/**
 * The lock code that guards the app's screens (settings lcD, enabled by lae). Once the right code
 * is given the app stays unlocked until reset.
 */
public class ScreenLock {
    private static boolean unlocked;

    public static boolean isEnabled(Context context) {
        return AppUtils.getPrefs(context).getBoolean("lae", false)
                && AppUtils.getPrefs(context).getString("lcD", "").length() > 0;
    }

    public static boolean isLocked(Context context) {
        return isEnabled(context) && !unlocked;
    }

    public static void reset() {
        unlocked = false;
    }

    /**
     * Asks for the code: the handler gets 0 when it is right, 1 when it is wrong or cancelled.
     */
    public static MessageDialog createUnlockDialog(Context context, Handler handler) {
        EditText code = new EditText(context);
        code.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Handler check = new Handler(msg -> {
            unlocked = msg.what == 0 && code.getText().toString().equals(AppUtils.getPrefs(context).getString("lcD", ""));
            handler.sendEmptyMessage(unlocked ? 0 : 1);
            return true;
        });
        return new MessageDialog(check, R.string.dt_check_lock_code, null, code, R.string.button_label_ok, R.string.button_label_cancel, 0);
    }
}
