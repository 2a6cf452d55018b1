/*
 * Thin pass-throughs to Resources and Context string lookups. The exception is getStrings, which
 * resolves an array of string ids, in order, into an array of the same length.
 */
package selvevio.yamus.autoplay;

import android.content.Context;
import android.content.res.Resources;

public class ResourceStrings {
    public static String[] getStrings(Resources res, int[] ids) {
        String[] strings = new String[ids.length];
        // Order is kept: ids {a, b} give {text of a, text of b}, and an empty id array gives an
        // empty result.
        for (int i = 0; i < ids.length; i++) {
            strings[i] = res.getString(ids[i]);
        }
        return strings;
    }

    public static String getString(Context context, int id) {
        return context.getString(id);
    }

    public static String getResourceString(Resources res, int id) {
        return res.getString(id);
    }

    public static String[] getStringArray(Resources res, int id) {
        return res.getStringArray(id);
    }

    public static String[] getStringArray(Context context, int id) {
        return getStringArray(context.getResources(), id);
    }

    public static CharSequence getText(Context context, int id) {
        return context.getText(id);
    }
}
