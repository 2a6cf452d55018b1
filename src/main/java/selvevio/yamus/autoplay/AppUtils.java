/*
 * Gathers static helpers shared by screens and actions: array look-ups that return -1 when a value
 * is absent, permission and app-op checks, SDK and device tests, spinner adapters, short messages
 * handed to MessageUtil, text-field and view helpers, and fixed build flags. The class has no
 * fields, so each method depends only on its arguments, the context passed in or the system
 * resources, and the methods can be called in any order.
 */
package selvevio.yamus.autoplay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.fenvolia.taskerm.util.MessageUtil;

import java.util.ArrayList;
import java.util.List;

public class AppUtils {
    /**
     * Scans from the start, so with duplicates the first match wins: "b" in {"a","b","b"} gives 1.
     * A null value throws from equals, while null entries in the array simply never match.
     */
    public static int indexOfString(String value, String[] values) {
        for (int i = 0; i < values.length; i++) {
            if (value.equals(values[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The names that hold the text, any case.
     */
    public static List<String> filterNames(String[] names, String text) {
        List<String> found = new ArrayList<>();
        for (String name : names) {
            // Both sides are lower-cased for each name, so "Ca" finds "Camera" and "PICA"; an
            // empty text matches every name, and the result keeps the array's order.
            if (name.toLowerCase().contains(text.toLowerCase())) {
                found.add(name);
            }
        }
        return found;
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasAppOp(Context context, String op) {
        AppOpsManager ops = context.getSystemService(AppOpsManager.class);
        // Only MODE_ALLOWED counts as granted; an ignored, errored or default mode gives false.
        return ops.unsafeCheckOpNoThrow(op, android.os.Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean isNullOrEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * The broadcast card scanners answer (Scan Card needs one).
     */
    public static Intent getReceiverCheckIntent() {
        return new Intent("com.google.zxing.client.android.SCAN");
    }

    /**
     * The broadcast that toggles GPS through the settings widget, on devices that still take it;
     * the caller sets its data.
     */
    public static Intent getGpsToggleIntent() {
        return new Intent().setClassName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvider")
                .addCategory(Intent.CATEGORY_ALTERNATIVE);
    }

    /**
     * This is the market build: not the full build, and not the restricted one.
     */
    public static boolean isFullBuild() {
        return false;
    }

    public static boolean isRestrictedBuild() {
        return false;
    }

    public static boolean hasPhoneFeatures(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /**
     * Same contract as indexOfString for ints: the first matching position, or -1 when the id is
     * absent or the array is empty.
     */
    public static int indexOfId(int id, int[] ids) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Do Not Disturb (interruption filters) came with Android 6.
     */
    public static boolean hasDoNotDisturb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * The app's settings.
     */
    public static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isLollipopOrLater() {
        return getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Android 8 and later, where the notification and background rules of today apply.
     */
    public static boolean isModernSdk() {
        return getSdkVersion() >= Build.VERSION_CODES.O;
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isTablet() {
        // Uses the system configuration's smallest width, so orientation does not change the
        // answer: a phone 411dp by 891dp gives 411, below 600, hence false.
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static int dp(int value) {
        // Converts dp to pixels with the system density and rounds: 10dp at density 2.75 is 27.5,
        // which rounds to 28.
        return Math.round(value * Resources.getSystem().getDisplayMetrics().density);
    }

    public static ArrayAdapter<CharSequence> makeArrayAdapter(Context context, int arrayRes) {
        // The closed spinner shows the item layout, and the open list uses the dropdown layout set
        // on the next line.
        ArrayAdapter<CharSequence> a = ArrayAdapter.createFromResource(context, arrayRes, android.R.layout.simple_spinner_item);
        a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return a;
    }

    public static ArrayAdapter<String> makeAdapter(Context context, String[] items) {
        ArrayAdapter<String> a = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, items);
        a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return a;
    }

    /**
     * Every flash variant ends here, so all short messages go through MessageUtil; flashWarning
     * and flashLong differ from flash only in name and in looking up a resource string.
     */
    public static void flash(Context context, String message) {
        MessageUtil.show(message, context);
    }

    public static void flashWarning(Context context, String message) {
        flash(context, message);
    }

    public static void flashRes(Context context, int messageRes) {
        flash(context, context.getString(messageRes));
    }

    public static void flashLong(Context context, int messageRes) {
        flash(context, context.getString(messageRes));
    }

    public static void flashError(Context context, int messageRes, Object... args) {
        // The args fill the format specifiers of the resource string.
        flash(context, context.getString(messageRes, args));
    }

    public static String getText(EditText edit) {
        // Trims both ends, so a field holding only spaces reads as an empty string.
        return edit.getText().toString().trim();
    }

    public static void setEditText(EditText edit, String text) {
        edit.setText(text);
        // Puts the cursor after the last character; text must not be null because its length is
        // read.
        edit.setSelection(text.length());
    }

    public static Double parseDouble(String value) {
        try {
            // Text that is not a number gives null instead of an exception, so callers test for
            // null; a null value still throws, since only NumberFormatException is caught.
            return Double.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String formatGeometry(int width, int height) {
        return width + "x" + height;
    }

    public static String formatSize(Rect r) {
        // Example: a Rect from (10,20) to (110,70) formats as 100x50@10,20.
        return formatGeometry(r.width(), r.height()) + "@" + r.left + "," + r.top;
    }

    public static void setShown(View view, boolean shown) {
        // GONE rather than INVISIBLE, so a hidden view also gives up its space in the layout.
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    public static void setTooltip(View view, int textRes, boolean describe) {
        String text = view.getContext().getString(textRes);
        view.setTooltipText(text);
        // The same text becomes the content description only when describe is set.
        if (describe) {
            view.setContentDescription(text);
        }
    }

    public static void showAlert(Context context, String message, Object[] args) {
        // The message is a format pattern filled from args, so a literal percent sign must be
        // written %%; the OK button only closes the dialog.
        new AlertDialog.Builder(context).setMessage(String.format(message, args)).setPositiveButton(android.R.string.ok, null).show();
    }

    public static void showError(Context context, String message, Object[] args) {
        // Formats like showAlert, but shows the result as a short message instead of a dialog.
        flash(context, String.format(message, args));
    }

    /**
     * Adds this screen's help page and the user guide to the menu.
     */
    public static void addMenuItems(Activity activity, Menu menu, int helpId, int guideId) {
        // Both items are in group 0 with order 0, so they keep the order they are added in; the
        // caller's ids are what identify them when selected.
        menu.add(0, helpId, 0, R.string.ml_help);
        menu.add(0, guideId, 0, R.string.ml_userguide);
    }
}
