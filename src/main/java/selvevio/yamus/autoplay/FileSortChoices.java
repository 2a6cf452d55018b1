/*
 * Gives the sort-order labels List Files offers, read from a string-array resource.
 */
package selvevio.yamus.autoplay;

import android.content.res.Resources;

public class FileSortChoices {
    /**
     * How List Files sorts.
     */
    public static String[] getLabels(Resources res) {
        return res.getStringArray(R.array.list_files_sort_choices);
    }
}
