package selvevio.yamus.autoplay;

import android.content.Context;
import android.os.Bundle;

import java.util.regex.Pattern;

/**
 * The script of a JavaScriptlet action.
 */
public class ScriptHelper {
    /**
     * Whether the script shows dialogs, which need the screen (a proxy).
     */
    public static boolean scriptHasDialogs(String script) {
        return Pattern.compile("\\b(alert|prompt|confirm)\\s*\\(").matcher(script).find();
    }

    /**
     * The script in the action's first argument, its variables replaced.
     */
    public static String getScriptFromAction(Context context, ActionContext action, Bundle vars) {
        return Variables.replace(context, action.getStringArg(0).getValue(), vars);
    }
}
