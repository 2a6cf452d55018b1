/*
 * Lists the notification icon names to pick from. Tapping one ends the screen with RESULT_OK and
 * that name in the result, and getIcon turns such a result back into a NotificationIcon.
 */
package selvevio.yamus.autoplay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Picks a notification icon; the result's extra "icon" names it.
 */
public class ImageSelect extends MyActivity {
    private static final String EXTRA_ICON = "icon";

    public static Intent createIntent(Context context, int flags) {
        return new Intent(context, ImageSelect.class).putExtra("flags", flags);
    }

    public static NotificationIcon getIcon(Intent data) {
        String name = data == null ? null : data.getStringExtra(EXTRA_ICON);
        // Gives null when there is no result intent, as when the screen is left with back, or when
        // the intent has no icon extra.
        return name == null ? null : new NotificationIcon(name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, NotificationIcon.NAMES));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The adapter shows NAMES in order, so the clicked position indexes NAMES directly.
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ICON, NotificationIcon.NAMES[position]));
            finish();
        });
        setContentView(list);
    }
}
