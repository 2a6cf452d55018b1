/*
 * Turns the selection text into an insertion-ordered map from package to a usage number. The
 * number is 0 for the current app, a name match, last(N) or last(Ns), and milliseconds or times
 * opened for most(...). Usage events come from UsageStatsManager. It then drops ignored and, on
 * request, unlaunchable packages, and loads each remaining package's details from PackageManager.
 * The result is one app, an array of apps, or, for most(...), the array paired with a Usage whose
 * numbers follow the same order.
 */
package com.fenvolia.taskerm.action.audio;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ExecuteService;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;
import com.fenvolia.taskerm.inputoutput.TaskerOutputObject;
import com.fenvolia.taskerm.inputoutput.TaskerOutputVariable;
import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.App;
import com.fenvolia.taskerm.util.AppBasic;
import com.fenvolia.taskerm.util.ErrorResult;
import com.fenvolia.taskerm.util.ResultFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the apps that AppInfoArgs chooses, from the usage events of the last day where it needs
 * them, and gives their details.
 */
public final class AppInfoRunner extends ActionExecuteResult<AppInfoArgs> {
    /**
     * Window for the empty selection and for last(N); a last(N) whose app was last resumed more
     * than 24 hours ago is not found.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    /**
     * Group 1 is N and group 2 is "s" or empty: "last(30s)" gives N 30 in seconds, and "last(2)"
     * gives index 2.
     */
    private static final Pattern LAST = Pattern.compile("last\\((\\d+)(s?)\\)");
    /**
     * Groups: metric, start and end in minutes ago, and count; "most(time,60:0,3)" covers the last
     * hour and keeps the top three.
     */
    private static final Pattern MOST = Pattern.compile("most\\((time|opened),(\\d+):(\\d+),(\\d+)\\)");

    /**
     * How much each app was used: milliseconds in the foreground, or times opened.
     */
    @TaskerOutputObject(varPrefix = "app")
    public static final class Usage {
        /**
         * One number per app, in the same order as the app array returned beside it.
         */
        private final long[] used;

        Usage(long[] used) {
            this.used = used;
        }

        @TaskerOutputVariable(name = "used")
        public long[] getUsed() {
            return used;
        }
    }

    public AppInfoRunner(ExecuteService service, ActionContext action, Bundle taskVars, ActionBase<AppInfoArgs, ?, ?> actionBase) {
        super(service, action, taskVars, actionBase);
    }

    @Override
    public ActionResult execute(AppInfoArgs input) {
        long now = System.currentTimeMillis();
        String selection = input.getPackages();
        // Insertion order decides the order of the output, most recent first or highest usage
        // first.
        Map<String, Long> apps = new LinkedHashMap<>();
        Matcher last = LAST.matcher(selection);
        Matcher most = MOST.matcher(selection);
        if (selection.isEmpty() || last.matches()) {
            // For "last(30s)" the window starts 30,000 ms before now; for the empty selection and
            // "last(2)" it spans the last day.
            List<String> recent = recentApps(now - (last.matches() && !last.group(2).isEmpty() ? Long.parseLong(last.group(1)) * 1000 : DAY), now);
            if (last.matches() && !last.group(2).isEmpty()) {
                recent.forEach(app -> apps.put(app, 0L));
            } else {
                // Index 0 of the recent list is the current app, so the empty selection picks it
                // and "last(2)" picks the second app before it; an index past the list adds
                // nothing, which ends in the error below.
                int index = selection.isEmpty() ? 0 : Integer.parseInt(last.group(1));
                if (index < recent.size()) {
                    apps.put(recent.get(index), 0L);
                }
            }
        } else if (most.matches()) {
            // From "most(opened,120:60,0)" the window runs from 7,200,000 to 3,600,000 ms before
            // now, and apps are counted by resumes.
            Map<String, Long> usage = usage(now - Long.parseLong(most.group(2)) * 60000, now - Long.parseLong(most.group(3)) * 60000, most.group(1).equals(UsageMetric.time.name()));
            int count = Integer.parseInt(most.group(4));
            // Sorts by usage, highest first; a count of 0 becomes Long.MAX_VALUE, so every app is
            // kept.
            usage.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed()).limit(count == 0 ? Long.MAX_VALUE : count)
                    .forEach(entry -> apps.put(entry.getKey(), entry.getValue()));
        } else {
            String app = findApp(selection);
            if (app != null) {
                apps.put(app, 0L);
            }
        }
        // The split pattern also removes the spaces around commas, so "a, b" ignores "a" and "b";
        // each match has to be a whole package name.
        List<String> ignored = input.getIgnorePackages() == null ? new ArrayList<>() : Arrays.asList(input.getIgnorePackages().split("\\s*,\\s*"));
        PackageManager packages = getService().getPackageManager();
        // Removing through keySet also drops the value, which keeps the usage numbers in line with
        // the apps that stay.
        apps.keySet().removeIf(app -> ignored.contains(app) || input.getIgnoreUnlaunchable() && packages.getLaunchIntentForPackage(app) == null);
        if (apps.isEmpty()) {
            return new ErrorResult("No app found for " + (selection.isEmpty() ? "the current app" : selection));
        }
        List<AppBasic> details = new ArrayList<>();
        for (String app : apps.keySet()) {
            details.add(details(packages, app, input.getShouldGetFullInfo()));
        }
        // Returns only the first app; last(N), a name and the empty selection each add at most
        // one.
        if (input.getHasJustOneApp()) {
            return ResultFactory.success(details.get(0));
        }
        // Passing an App[] when full details were asked for makes the array's runtime type App[].
        AppBasic[] array = details.toArray(input.getShouldGetFullInfo() ? new App[0] : new AppBasic[0]);
        if (!input.getHasMost()) {
            return ResultFactory.success(array);
        }
        // Both the array and the usage numbers come from the same filtered map, so index i of one
        // matches index i of the other.
        return ResultFactory.success(Arrays.asList(array, new Usage(apps.values().stream().mapToLong(Long::longValue).toArray())));
    }

    private List<UsageEvents.Event> events(long from, long to) {
        UsageEvents events = getService().getSystemService(UsageStatsManager.class).queryEvents(from, to);
        List<UsageEvents.Event> list = new ArrayList<>();
        while (events.hasNextEvent()) {
            // getNextEvent copies into the object it is given, so each event needs a new object or
            // every list entry would be the same one.
            UsageEvents.Event event = new UsageEvents.Event();
            events.getNextEvent(event);
            list.add(event);
        }
        return list;
    }

    /**
     * The apps brought to the foreground since from, the current one first, each once.
     */
    private List<String> recentApps(long from, long to) {
        List<String> apps = new ArrayList<>();
        for (UsageEvents.Event event : events(from, to)) {
            if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                // Moving each resumed package to the front leaves it listed once, at its latest
                // use: resumes of A, B, A give [A, B].
                apps.remove(event.getPackageName());
                apps.add(0, event.getPackageName());
            }
        }
        return apps;
    }

    /**
     * Each app's time in the foreground, or times opened, between from and to.
     */
    private Map<String, Long> usage(long from, long to, boolean byTime) {
        Map<String, Long> usage = new LinkedHashMap<>();
        String current = null;
        long since = from;
        for (UsageEvents.Event event : events(from, to)) {
            boolean resumed = event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED;
            // Only resumes and pauses count; any other event type leaves the current app and its
            // start time as they were.
            if (!resumed && event.getEventType() != UsageEvents.Event.ACTIVITY_PAUSED) {
                continue;
            }
            // Time from the last resume to this event goes to the app that was resumed; after a
            // pause current is null, so gaps add nothing.
            if (current != null && byTime) {
                usage.merge(current, event.getTimeStamp() - since, Long::sum);
            }
            // Worked case: A is resumed at 1000 and paused at 4000, then B is resumed at 5000 and
            // to is 9000. A gets 3000 and B gets 4000 from the tail step below; time before the
            // first event in the window is never counted.
            current = resumed ? event.getPackageName() : null;
            since = event.getTimeStamp();
            if (resumed && !byTime) {
                usage.merge(current, 1L, Long::sum);
            }
        }
        // Credits the app still in the foreground at the end of the window up to to.
        if (current != null && byTime) {
            usage.merge(current, to - since, Long::sum);
        }
        return usage;
    }

    /**
     * The installed package of this name, or of the app with this label.
     */
    private String findApp(String name) {
        PackageManager packages = getService().getPackageManager();
        for (ApplicationInfo app : packages.getInstalledApplications(0)) {
            // Returns the first installed package that matches the package name exactly or has a
            // label equal to the text, ignoring case; it returns null if none does.
            if (app.packageName.equals(name) || name.equalsIgnoreCase(String.valueOf(app.loadLabel(packages)))) {
                return app.packageName;
            }
        }
        return null;
    }

    private static AppBasic details(PackageManager packages, String app, boolean full) {
        try {
            PackageInfo info = packages.getPackageInfo(app, 0);
            String name = String.valueOf(info.applicationInfo.loadLabel(packages));
            return full ? new App(app, name, info.versionName, info.getLongVersionCode(), info.firstInstallTime, info.lastUpdateTime, info.applicationInfo.targetSdkVersion)
                    : new AppBasic(app, name);
        } catch (PackageManager.NameNotFoundException e) {
            // A package with no PackageInfo, such as one seen in usage events but no longer
            // installed, gets its package name as its label and zeros for its details.
            return full ? new App(app, app, null, 0, 0, 0, 0) : new AppBasic(app, app);
        }
    }
}
