/*
 * Holds a dialog's title, message, optional view and up to three button labels. display builds an
 * AlertDialog and sends each button press, or a cancel, to the handler as an empty message whose
 * code is the button's place.
 */
package selvevio.yamus.autoplay;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;

/**
 * A message with up to three buttons; the handler gets the button's place (0, 1 or 2), or -1 when
 * the dialog is cancelled.
 */
public class MessageDialog {
    private final Handler handler;
    private final int title;
    private final String message;
    private final int[] buttons;
    private final View content;

    MessageDialog(Handler handler, int title, String message, View content, int... buttons) {
        this.handler = handler;
        this.title = title;
        this.message = message;
        this.content = content;
        this.buttons = buttons;
    }

    public static MessageDialog create(Context context, Handler handler, int title, String message,
                                       int first, int second, int third, int flags) {
        // The three labels become the positive, negative and neutral buttons, in that order.
        return new MessageDialog(handler, title, message, null, first, second, third);
    }

    public AlertDialog display(Context context) {
        AlertDialog.Builder b = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setView(content)
                .setOnCancelListener(d -> handler.sendEmptyMessage(-1));
        // A label of 0 or less leaves that button out. display reads three entries, so buttons
        // must hold at least three.
        if (buttons[0] > 0) {
            b.setPositiveButton(buttons[0], (d, w) -> handler.sendEmptyMessage(0));
        }
        if (buttons[1] > 0) {
            b.setNegativeButton(buttons[1], (d, w) -> handler.sendEmptyMessage(1));
        }
        if (buttons[2] > 0) {
            b.setNeutralButton(buttons[2], (d, w) -> handler.sendEmptyMessage(2));
        }
        return b.show();
    }
}
