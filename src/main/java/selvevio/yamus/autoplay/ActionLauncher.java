package selvevio.yamus.autoplay;

import android.content.Context;
import android.content.Intent;

/**
 * Starts actions and services for screens.
 */
public class ActionLauncher {
    public static Object getService(Context context, String name, String who, String what) {
        Object service = context.getSystemService(name);
        if (service == null) {
            AppLog.warning(who, what + ": no service " + name);
        }
        return service;
    }

    /**
     * Runs the action with this code, its first argument set to the value.
     */
    public static void launch(Context context, int code, int value) {
        ActionContext action = new ActionContext(code, 1);
        action.setArgValue(0, String.valueOf(value));
        context.startService(new Intent(context, ExecuteService.class).putExtra(ExecuteService.EXTRA_ACTION, action.toBundle()));
    }
}
