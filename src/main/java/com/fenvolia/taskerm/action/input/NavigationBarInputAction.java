package com.fenvolia.taskerm.action.input;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ExecuteService;
import selvevio.yamus.autoplay.SceneLookup;

import android.annotation.TargetApi;
import android.os.Bundle;

import b.d_2;
import b.e_2;
import b.f.a.b_2;
import b.f.b.k;
import b.f.b.l;
import b.f.b.v;
import b.f.b.x;
import b.i.g;

import com.fenvolia.taskerm.action.setting.SettingsActionBase;
import com.fenvolia.taskerm.helper.action.settings.SettingsActionHelper;
import com.fenvolia.taskerm.navigationbar.NavigationBarTasks;
import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.DeviceInfo;
import com.fenvolia.taskerm.util.ListUtils;
import com.fenvolia.taskerm.util.ResultFactory;

/**
 * Writes the navigation bar setting from the given value after resolving variables in it, then
 * updates the notification icon.
 */
@TargetApi(28)
public final class NavigationBarInputAction extends SettingsActionHelper<NavigationBarArgs> {
    private final d_2 navigationBarTasks$delegate;
    private final d_2 taskerData$delegate;

    /**
     * The order matters: index 0 belongs to navigationBarTasks and index 1 to taskerData, matching
     * the getters below.
     */
    static final g[] $$delegatedProperties = new g[]{(g) x.a(new v(x.a(NavigationBarInputAction.class), "navigationBarTasks", "getNavigationBarTasks()Lcom/fenvolia/taskerm/navigationbar/NavigationBarTasks;")), (g) x.a(new v(x.a(NavigationBarInputAction.class), "taskerData", "getTaskerData()Laa/selvevio/yamus/autoplay/TaskerDataRO;"))};

    final class NavigationBarValueMapper extends l implements b_2 {
        @Override
        public Object invoke(Object value) {
            return map((String) value);
        }

        /**
         * Resolves task variables inside a value against the shared data store before it is
         * written as a setting.
         */
        public final String map(String value) {
            k.b(value, "it");
            SceneLookup taskerData = NavigationBarInputAction.this.getTaskerData();
            k.a(taskerData, "taskerData");
            return ListUtils.resolveVariable(taskerData, value);
        }

        NavigationBarValueMapper() {
            super(1);
        }
    }

    public NavigationBarInputAction(ExecuteService service, ActionContext action, Bundle taskVars, SettingsActionBase<NavigationBarArgs> actionBase) {
        super(service, action, actionBase, taskVars);
        k.b(service, "service");
        k.b(action, "action");
        k.b(taskVars, "taskVars");
        k.b(actionBase, "actionBase");
        // Both helpers come from factories bound to this service, and the getters below read them
        // back through these delegates.
        this.navigationBarTasks$delegate = e_2.a(new NavigationBarTasksFactory(service));
        this.taskerData$delegate = e_2.a(new TaskerDataFactory(service));
    }

    @Override
    public ActionResult runAction(final NavigationBarArgs input) {
        k.b(input, "input");
        final String value = getNavigationBarTasks().mapValue(input.getNavigationBarValue(), new NavigationBarValueMapper());

        final class NavigationBarResultHandler extends l implements b_2 {
            @Override
            public Object invoke(Object navigationBarValueMapped) {
                return handle((String) navigationBarValueMapped);
            }

            public final int handle(String navigationBarValueMapped) {
                k.b(navigationBarValueMapped, "it");
                int settingResult = SettingsActionHelper.runSettingChange(NavigationBarInputAction.this, navigationBarValueMapped, false, true, 2, null);
                // A -3 result is passed through without touching the notification icon. Any other
                // result updates the icon with both the unmapped value and the args.
                if (settingResult == -3) {
                    return -3;
                }
                NotificationIcon.update(NavigationBarInputAction.this.getService(), value);
                NotificationIcon.update(NavigationBarInputAction.this.getService(), input);
                return settingResult;
            }

            NavigationBarResultHandler() {
                super(1);
            }
        }

        // The change is attempted on every version. Only the returned result depends on the
        // version check, so unsupported versions report an error even after the attempt.
        ActionResult executeWithValue = executeWithValue(value, new NavigationBarResultHandler());
        if (DeviceInfo.VersionCheck.isSupported()) {
            return executeWithValue;
        }
        return ResultFactory.createError("Unfortunately Android 10+ doesn't support this feature anymore on stock Android. Please understand that there's nothing Tasker can do about it. Please let the developer know if it still works for your device!");
    }

    private final NavigationBarTasks getNavigationBarTasks() {
        d_2 lazy = this.navigationBarTasks$delegate;
        g property = $$delegatedProperties[0];
        return (NavigationBarTasks) lazy.b();
    }

    public final SceneLookup getTaskerData() {
        d_2 lazy = this.taskerData$delegate;
        g property = $$delegatedProperties[1];
        return (SceneLookup) lazy.b();
    }
}
