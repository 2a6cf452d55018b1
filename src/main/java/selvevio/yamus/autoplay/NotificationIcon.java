package selvevio.yamus.autoplay;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * An icon for the monitor's notification, by the name of its drawable.
 */
public class NotificationIcon {
    static final String[] NAMES = {"cust_notification", "icon_transparent"};

    private final String name;

    public NotificationIcon(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Drawable getDrawable(Context context) {
        return context.getDrawable(getResourceId(context));
    }

    /**
     * The drawable of this name, else the default one.
     */
    public int getResourceId(Context context) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id != 0 ? id : R.drawable.cust_notification;
    }

    /**
     * An old icon setting (ipn) keeps its icon where there is one at that place, else takes the
     * first.
     */
    public static int migrateIndex(int oldIndex) {
        return oldIndex >= 0 && oldIndex < NAMES.length ? oldIndex : 0;
    }
}
