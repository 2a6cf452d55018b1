package selvevio.yamus.autoplay;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The language the app and its guide are shown in (setting lang).
 */
public class GuideUtil {
    private static final String[] GUIDES = {"en"};

    public static String getLanguage(SharedPreferences prefs) {
        return prefs.getString("lang", Locale.getDefault().getLanguage());
    }

    public static boolean hasGuide(String lang) {
        return AppUtils.indexOfString(lang, GUIDES) >= 0;
    }

    public static void applyLanguage(Context context, SharedPreferences prefs) {
        Locale locale = new Locale(getLanguage(prefs));
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    /**
     * A configuration change brings back the system's language: the user's is applied again.
     */
    public static void reset(Context context) {
        if (AppUtils.getPrefs(context).contains("lang")) {
            applyLanguage(context, AppUtils.getPrefs(context));
        }
    }
}
