/*
 * Pairs an event with the action it runs and stores each pair in a private preferences file as one
 * string value. The two configs go into a Bundle under event and task, the Bundle is written to a
 * Parcel, and the Parcel's bytes are Base64-encoded. load reverses this for every stored value.
 */
package selvevio.yamus.autoplay;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

/**
 * An event, as configured, and the task (one action, as configured) that it runs; kept in the
 * app's preferences.
 */
public class Profile {
    static final String PREFS = "profiles";

    private final EventContext event;
    private final ActionContext task;

    public Profile(EventContext event, ActionContext task) {
        this.event = event;
        this.task = task;
    }

    public EventContext getEvent() {
        return event;
    }

    public ActionContext getTask() {
        return task;
    }

    public static List<Profile> load(Context context) {
        List<Profile> profiles = new ArrayList<>();
        // Every value must be a string written by save; they are read in the map's iteration
        // order, and the keys are ignored.
        for (Object saved : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getAll().values()) {
            Bundle bundle = unmarshal((String) saved);
            profiles.add(new Profile(EventContext.fromBundle(bundle.getBundle("event")), ActionContext.fromBundle(bundle.getBundle("task"))));
        }
        return profiles;
    }

    public void save(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        Bundle bundle = new Bundle();
        bundle.putBundle("event", event.toBundle());
        bundle.putBundle("task", task.toBundle());
        // The key is the count of stored entries plus one: with 3 saved, the new entry goes under
        // "4".
        prefs.edit().putString(String.valueOf(prefs.getAll().size() + 1), marshal(bundle)).apply();
    }

    private static String marshal(Bundle bundle) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeBundle(bundle);
            // NO_WRAP keeps the text on one line, and unmarshal decodes with the same flag.
            return Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP);
        } finally {
            // The Parcel is recycled even when encoding throws; the bytes have already been copied
            // out by then.
            parcel.recycle();
        }
    }

    private static Bundle unmarshal(String saved) {
        Parcel parcel = Parcel.obtain();
        try {
            byte[] bytes = Base64.decode(saved, Base64.NO_WRAP);
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the position at the end of the data, so it is reset to 0 for
            // readBundle to start at the bundle marshal wrote.
            parcel.setDataPosition(0);
            // This class loader lets the Bundle rebuild any Parcelable values it holds.
            return parcel.readBundle(Profile.class.getClassLoader());
        } finally {
            parcel.recycle();
        }
    }
}
