/*
 * Opens a WebView screen on an HTML page from the app's assets: showHelp and showGuide put the
 * page's asset path into an intent extra, and onCreate reads it back and loads it. The other
 * static helpers map language codes to places in the languages_short array.
 */
package selvevio.yamus.autoplay;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.webkit.WebView;

import java.io.File;

/**
 * Shows a help page or the user guide from the app's assets.
 */
public class HTMLView extends MyActivity {
    public enum ContentType { Inform }

    private static final String EXTRA_PATH = "path";

    public static void showHelp(Context context, String page, int anchor, ContentType type) {
        context.startActivity(new Intent(context, HTMLView.class).putExtra(EXTRA_PATH, "help/" + page));
    }

    /**
     * A language with no bundled guide falls back to English: with lang "de", and GUIDES holding
     * only "en", the path becomes "guide/en/" + page.
     */
    public static void showGuide(Context context, String page) {
        String lang = GuideUtil.getLanguage(AppUtils.getPrefs(context));
        context.startActivity(new Intent(context, HTMLView.class)
                .putExtra(EXTRA_PATH, "guide/" + (GuideUtil.hasGuide(lang) ? lang : "en") + "/" + page));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web = new WebView(this);
        setContentView(web);
        // The extra holds a path relative to the assets folder, such as "help/x.html", so it is
        // joined to the android_asset file URL.
        web.loadUrl("file:///android_asset/" + getIntent().getStringExtra(EXTRA_PATH));
    }

    public static int getLanguageIndex(Resources res, String lang) {
        // A code not found in the array gives index 0, the first language, and never a negative
        // index.
        return Math.max(0, AppUtils.indexOfString(lang, res.getStringArray(R.array.languages_short)));
    }

    public static String getLanguageForIndex(Resources res, int index) {
        // The index must lie within the languages_short array, or this throws.
        return res.getStringArray(R.array.languages_short)[index];
    }

    /**
     * Guides come with the app, so there is no download folder: every language counts as there.
     */
    public static File getLanguageDir(String lang) {
        return null;
    }

    public static String getIndexFileName(Resources res, String lang) {
        return "index.html";
    }

    /**
     * Language packs are not downloaded: the guides come with the app.
     */
    public static boolean startLanguageDownload(Context context, String lang) {
        return false;
    }

    public static ProgressDialog showDownloadProgress(Context context) {
        // The dialog is shown at once; the caller keeps it and must dismiss it.
        return ProgressDialog.show(context, null, context.getString(R.string.dt_download_language));
    }
}
