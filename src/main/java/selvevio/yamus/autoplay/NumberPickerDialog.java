/*
 * Builds a dialog holding a NumberPicker limited to a range but does not show it. OK reports the
 * picked value to the listener, and Cancel reports the initial value that was passed in.
 */
package selvevio.yamus.autoplay;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.NumberPicker;

/**
 * Asks for a whole number in a range.
 */
public class NumberPickerDialog {
    public interface ValueListener {
        void onValue(int value);

        void onCancel(int defaultValue);
    }

    private final Context context;

    public NumberPickerDialog(Context context) {
        this.context = context;
    }

    public AlertDialog build(int titleRes, int initial, int min, int max, ValueListener listener) {
        NumberPicker picker = new NumberPicker(context);
        // NumberPicker rejects a negative min or max with an IllegalArgumentException.
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // The start value is clamped into [min, max]. An initial 15 with range 1..10 shows 10,
        // though Cancel still reports 15.
        picker.setValue(Math.max(min, Math.min(max, initial)));
        return new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setView(picker)
                .setPositiveButton(android.R.string.ok, (d, w) -> listener.onValue(picker.getValue()))
                .setNegativeButton(android.R.string.cancel, (d, w) -> listener.onCancel(initial))
                .create();
    }
}
