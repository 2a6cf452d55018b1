package selvevio.yamus.autoplay;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the user's variables in the app's preferences.
 */
public class SceneStore implements SceneLookup {
    private static SceneStore instance;
    private final SharedPreferences variables;

    private SceneStore(Context context) {
        variables = context.getSharedPreferences("variables", Context.MODE_PRIVATE);
    }

    public static synchronized SceneLookup getInstance(Context context) {
        if (instance == null) {
            instance = new SceneStore(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public String getVariable(String name) {
        return variables.getString(name, null);
    }

    @Override
    public void setVariable(String name, String value) {
        variables.edit().putString(name, value).apply();
    }
}
