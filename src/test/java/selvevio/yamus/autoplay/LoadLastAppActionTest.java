/*
 * Tests action code 22 against a fake usage history. Each call to used registers a launchable
 * activity for a package and records a resume event that many milliseconds ago. The action is
 * expected to start the most recently resumed package other than this app, or to give an error
 * when there is none. Usage-stats permission is granted before each test so the history can be
 * read.
 */
package selvevio.yamus.autoplay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;

@RunWith(RobolectricTestRunner.class)
public class LoadLastAppActionTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grant() {
        shadowOf(app).grantPermissions(Manifest.permission.PACKAGE_USAGE_STATS);
    }

    /**
     * time is an age, not a timestamp: the event is stamped System.currentTimeMillis() minus time,
     * so a larger value is older; the MAIN/LAUNCHER filter makes the package resolvable as
     * something to launch.
     */
    private void used(String packageName, long time) {
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addEvent(
                ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(packageName).setClass(packageName + ".Main")
                        .setTimeStamp(System.currentTimeMillis() - time).setEventType(UsageEvents.Event.ACTIVITY_RESUMED).build());
    }

    @Test
    public void launchesTheAppUsedBeforeTheCurrentOne() throws InterruptedException {
        used("com.example.first", 3000);
        used("com.example.second", 2000);
        // second is used twice, at 2000 and 1500 ms ago, and the app itself at 1000 ms; the newest
        // event that is not the app is second at 1500 ms, while first at 3000 ms is older, so
        // second must be started.
        used("com.example.second", 1500);
        used(app.getPackageName(), 1000);
        ActionEdit edit = AppDriver.open(22);
        assertEquals("OK", AppDriver.run(edit));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.second", started.getComponent().getPackageName());
    }

    @Test
    public void givesAnErrorWhenNoAppWasUsedBefore() throws InterruptedException {
        // With only the app's own package in the history there is nothing besides the current app
        // to pick.
        used(app.getPackageName(), 1000);
        assertEquals("Error: Couldn't find a last app to launch", AppDriver.run(AppDriver.open(22)));
    }
}
