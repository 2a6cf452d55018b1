/*
 * Shows a dialog listing the theme's accent colours, each row showing the colour's hex code on a
 * background of that colour. Tapping a row sends message 1 to the handler given at create, with
 * the row's position under colourIndex. The position is the accent's index, because the rows are
 * built in index order.
 */
package selvevio.yamus.autoplay;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;

/**
 * Picks one of the theme's accent colours: the handler gets message 1 with colourIndex.
 */
public class ColourPicker {
    private final Handler handler;

    private ColourPicker(Handler handler) {
        this.handler = handler;
    }

    public static ColourPicker create(Context context, Handler handler, int flags) {
        return new ColourPicker(handler);
    }

    public AlertDialog display(Context context) {
        String[] names = new String[ThemeUtil.getAccentCount()];
        for (int i = 0; i < names.length; i++) {
            // The mask drops the alpha byte so the text is six hex digits; for example, 0xFF3F51B5
            // shows as "#3F51B5".
            names[i] = String.format("#%06X", ThemeUtil.getAccentColour(context, i) & 0xFFFFFF);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names) {
            @Override
            public android.view.View getView(int position, android.view.View convert, android.view.ViewGroup parent) {
                android.view.View v = super.getView(position, convert, parent);
                // The row's position is the accent index, so the background matches the hex text
                // built for it above.
                v.setBackground(new ColorDrawable(ThemeUtil.getAccentColour(context, position)));
                return v;
            }
        };
        // show both builds and displays the dialog; the returned dialog lets the caller dismiss
        // it.
        return new AlertDialog.Builder(context)
                .setAdapter(adapter, (d, which) -> {
                    Message m = handler.obtainMessage(1);
                    Bundle b = new Bundle();
                    b.putInt("colourIndex", which);
                    m.setData(b);
                    handler.sendMessage(m);
                })
                .show();
    }
}
