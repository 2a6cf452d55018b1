/*
 * Serves as the app-wide SceneLookup: one shared instance reads and writes variables and scenes in
 * two private preference files, "variables" and "scenes". A scene is saved by turning its bundle
 * into a JSON object with toJson, and loaded by turning that JSON back with toBundle; both recurse
 * into nested bundles. Task lookups go to ProfileStore, and a task counts as present when getIcon
 * finds it.
 */
package selvevio.yamus.autoplay;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the user's variables and scenes in the app's preferences, a scene as JSON under its name.
 */
public class SceneStore implements SceneLookup {
    private static SceneStore instance;
    private final SharedPreferences variables;
    private final SharedPreferences scenes;
    private final Context context;

    private SceneStore(Context context) {
        this.context = context;
        variables = context.getSharedPreferences("variables", Context.MODE_PRIVATE);
        scenes = context.getSharedPreferences("scenes", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads cannot each make an instance; it keeps the application context,
     * since the instance lives on after the caller's activity.
     */
    public static synchronized SceneStore getInstance(Context context) {
        if (instance == null) {
            instance = new SceneStore(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public String getVariable(String name) {
        // Null when the variable has never been set.
        return variables.getString(name, null);
    }

    @Override
    public void setVariable(String name, String value) {
        // apply queues the write to disk and returns at once.
        variables.edit().putString(name, value).apply();
    }

    @Override
    public boolean hasScene(String name) {
        return scenes.contains(name);
    }

    @Override
    public boolean contains(String task) {
        // Existence is decided by getIcon, so a task counts only if its exact name is found there.
        return getIcon(task) != null;
    }

    /**
     * The task's icon, resolved under the app's theme; null when there is no such task.
     */
    @Override
    public IconSpec getIcon(String task) {
        for (TaskItem item : ProfileStore.get(context).getTasks(-2, TaskItem.Kind.Alpha)) {
            // The first task whose name matches exactly wins.
            if (item.getName().equals(task)) {
                return new IconSpec(ThemeUtil.resolveAttr(new ContextThemeWrapper(context, ThemeUtil.getStyle(context)), item.getIcon()));
            }
        }
        return null;
    }

    public Scene getScene(String name) {
        try {
            // An unknown name reads as "{}", an empty bundle, so a Scene is still built; only
            // malformed JSON gives null.
            return new Scene(new BundleWrapper(toBundle(new JSONObject(scenes.getString(name, "{}")))));
        } catch (JSONException e) {
            AppLog.error("SceneStore", name + ": " + e);
            return null;
        }
    }

    /**
     * Stores the scene under its name (position -1: at the end of the list).
     */
    public void saveScene(Scene scene, int position) {
        try {
            // commit writes synchronously, so the scene is on disk when this returns; it replaces
            // any scene stored under the same name.
            scenes.edit().putString(scene.getName(), toJson(scene.get(0).toBundle()).toString()).commit();
        } catch (JSONException e) {
            AppLog.error("SceneStore", scene.getName() + ": " + e);
        }
    }

    private static JSONObject toJson(Bundle b) throws JSONException {
        JSONObject o = new JSONObject();
        for (String key : b.keySet()) {
            Object v = b.get(key);
            // Nested bundles become objects and lists become arrays; any other value goes in as it
            // is.
            o.put(key, v instanceof Bundle ? toJson((Bundle) v) : v instanceof List ? new JSONArray((List<?>) v) : v);
        }
        return o;
    }

    private static Bundle toBundle(JSONObject o) throws JSONException {
        Bundle b = new Bundle();
        for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object v = o.get(key);
            if (v instanceof JSONObject) {
                b.putBundle(key, toBundle((JSONObject) v));
            } else if (v instanceof JSONArray) {
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < ((JSONArray) v).length(); i++) {
                    // Each array item comes back as a string, so a list is always restored as a
                    // string list.
                    list.add(((JSONArray) v).getString(i));
                }
                b.putStringArrayList(key, list);
            } else if (v instanceof Boolean) {
                b.putBoolean(key, (Boolean) v);
            } else if (v instanceof Integer) {
                b.putInt(key, (Integer) v);
            } else if (v instanceof Number) {
                // Other numbers are cut to int, so a stored 2.7 returns as 2 and a long beyond int
                // range wraps.
                b.putInt(key, ((Number) v).intValue());
            } else if (v != JSONObject.NULL) {
                b.putString(key, v.toString());
            }
        }
        return b;
    }
}
