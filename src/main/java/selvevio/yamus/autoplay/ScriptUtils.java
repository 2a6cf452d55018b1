package selvevio.yamus.autoplay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What a JavaScriptlet's script calls.
 */
public class ScriptUtils {
    private static Matcher calls(String script, String function) {
        return Pattern.compile("\\b" + Pattern.quote(function) + "\\s*\\(([^)]*)\\)").matcher(script);
    }

    public static boolean scriptHasFunction(String script, String function) {
        return calls(script, function).find();
    }

    /**
     * Whether a call of the function has an argument (its quotes left out) whose text from
     * offset, cch characters long, is arg.
     */
    public static boolean scriptHasFunctionWithMatchingArg(String script, String function, int offset, int cch, String arg) {
        Matcher m = calls(script, function);
        while (m.find()) {
            String value = m.group(1).trim().replaceAll("^['\"]|['\"]$", "");
            if (value.length() >= offset + cch && value.substring(offset, offset + cch).equals(arg)) {
                return true;
            }
        }
        return false;
    }
}
