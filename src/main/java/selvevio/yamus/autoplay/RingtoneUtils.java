/*
 * Matches ringtones by their title. isSilent compares the title with the word silent, ignoring
 * case. getUri scans the RingtoneManager cursor for the given type until a title equals the
 * requested one exactly.
 */
package selvevio.yamus.autoplay;

import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;

/**
 * Ringtones by title.
 */
public class RingtoneUtils {
    public static boolean isSilent(String title) {
        return title.equalsIgnoreCase("silent");
    }

    /**
     * The ringtone of this RingtoneManager type with this title, or null.
     */
    public static Uri getUri(Context context, int type, String title) {
        RingtoneManager manager = new RingtoneManager(context);
        manager.setType(type);
        Cursor cursor = manager.getCursor();
        try {
            while (cursor.moveToNext()) {
                // The match is case-sensitive, and the first matching row wins.
                if (title.equals(cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX))) {
                    return manager.getRingtoneUri(cursor.getPosition());
                }
            }
        } finally {
            // Also runs on the early return, so the cursor is closed whether or not a match was
            // found.
            cursor.close();
        }
        return null;
    }
}
