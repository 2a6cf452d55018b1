package selvevio.yamus.autoplay;

import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The order of the action categories.
 */
public class Categories {
    /**
     * Sorts the categories by their label, with the two given (other apps, removed) last in that
     * order.
     */
    public static void sort(Context context, int last, int veryLast, List<Integer> codes, Map<Integer, Integer> labels) {
        Collections.sort(codes, (a, b) -> {
            int ra = a == veryLast ? 2 : a == last ? 1 : 0;
            int rb = b == veryLast ? 2 : b == last ? 1 : 0;
            if (ra != rb) {
                return ra - rb;
            }
            return context.getString(labels.get(a)).compareToIgnoreCase(context.getString(labels.get(b)));
        });
    }
}
