/*
 * Builds a yes/no dialog whose buttons send empty messages to the handler: 0 for yes, 1 for no.
 */
package selvevio.yamus.autoplay;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;

/**
 * Asks yes or no; the handler gets message 0 for yes, 1 for no.
 */
public class ConfirmDialog {
    public static void confirm(Context context, Handler handler, int messageRes) {
        // -1 for the title means the dialog has no title.
        confirmWithText(context, handler, -1, context.getString(messageRes));
    }

    public static void confirmWithText(Context context, Handler handler, int titleRes, String text) {
        AlertDialog.Builder b = new AlertDialog.Builder(context)
                .setMessage(text)
                .setPositiveButton(R.string.button_label_yes, (d, w) -> handler.sendEmptyMessage(0))
                .setNegativeButton(R.string.button_label_no, (d, w) -> handler.sendEmptyMessage(1));
        // -1 is the no-title value that confirm passes.
        if (titleRes != -1) {
            b.setTitle(titleRes);
        }
        b.show();
    }
}
