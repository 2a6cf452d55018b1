package selvevio.yamus.autoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    /**
     * Opens Settings from the launcher's menu.
     */
    static ActivityController<Settings> open() {
        Launcher launcher = AppDriver.launcher();
        shadowOf(launcher).clickMenuItem(R.string.at_settings);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(Settings.class, intent).setup();
    }

    @Test
    public void opensFromTheLauncherWithFourTabsAndSavesAGoodValue() {
        Settings settings = open().get();
        ViewPager pager = settings.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        EditText launchCheck = settings.findViewById(R.id.launch_check_time_edit);
        assertEquals("1500", launchCheck.getText().toString());
        launchCheck.setText("2000");
        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(settings.isFinishing());
        assertEquals(2000L, AppUtils.getPrefs(settings).getLong("lperiod", 0));
    }
}
