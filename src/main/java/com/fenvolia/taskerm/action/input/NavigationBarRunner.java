/*
 * Sets the navigation bar layout from an action argument. The raw value passes through
 * NavigationBarTasks.mapValue with a mapper that resolves variables against the scene store. The
 * mapped value then goes, with a result handler, to executeWithValue in the setting base class.
 * The handler writes the setting and, unless that write returns -3, records both the value and the
 * arguments with LastNavigationBar. Both helpers are lazy and bound to the service passed to the
 * constructor.
 */
package com.fenvolia.taskerm.action.input;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ExecuteService;
import selvevio.yamus.autoplay.SceneLookup;

import android.annotation.TargetApi;
import android.os.Bundle;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.fenvolia.taskerm.action.setting.SettingsActionBase;
import com.fenvolia.taskerm.helper.action.settings.SettingActionExecution;
import com.fenvolia.taskerm.navigationbar.NavigationBarTasks;
import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.DeviceInfo;
import com.fenvolia.taskerm.util.ListUtils;
import com.fenvolia.taskerm.util.ResultFactory;

/**
 * Writes the navigation bar setting from the given value after resolving variables in it, then
 * remembers the layout written and the arguments it came from.
 */
@TargetApi(28)
public final class NavigationBarRunner extends SettingActionExecution<NavigationBarArgs> {
    /**
     * Created on the first getNavigationBarTasks call, so building a runner does no work until
     * execute runs.
     */
    private final Lazy navigationBarTasks;
    /**
     * Read by the value mapper each time it resolves a variable.
     */
    private final Lazy taskerData;

    /**
     * Function1 adapter passed to mapValue; the untyped invoke casts its argument to String, so a
     * non-string value throws ClassCastException.
     */
    final class NavigationBarValueMapper extends Lambda implements Function1 {
        @Override
        public Object invoke(Object value) {
            return map((String) value);
        }

        public final String map(String value) {
            Intrinsics.checkParameterIsNotNull(value, "it");
            SceneLookup taskerData = NavigationBarRunner.this.getTaskerData();
            // Returns the value with its variables resolved against the lazily created scene
            // store.
            return ListUtils.resolveVariable(taskerData, value);
        }

        NavigationBarValueMapper() {
            super(1);
        }
    }

    public NavigationBarRunner(ExecuteService service, ActionContext action, Bundle taskVars, SettingsActionBase<NavigationBarArgs> actionBase) {
        super(service, action, actionBase, taskVars);
        Intrinsics.checkParameterIsNotNull(service, "service");
        Intrinsics.checkParameterIsNotNull(action, "action");
        Intrinsics.checkParameterIsNotNull(taskVars, "taskVars");
        Intrinsics.checkParameterIsNotNull(actionBase, "actionBase");
        // Both helpers come from factories bound to this service, and the getters below read them
        // back through these lazy values.
        this.navigationBarTasks = LazyKt.lazy(new NavigationBarTasksFactory(service));
        this.taskerData = LazyKt.lazy(new TaskerDataFactory(service));
    }

    @Override
    public ActionResult execute(final NavigationBarArgs input) {
        Intrinsics.checkParameterIsNotNull(input, "input");
        // Computed once and captured by the handler below, which records this value rather than
        // the string it is handed.
        final String value = getNavigationBarTasks().mapValue(input.getNavigationBarValue(), new NavigationBarValueMapper());

        final class NavigationBarResultHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object navigationBarValueMapped) {
                return handle((String) navigationBarValueMapped);
            }

            public final int handle(String navigationBarValueMapped) {
                Intrinsics.checkParameterIsNotNull(navigationBarValueMapped, "it");
                // Writes the mapped value through the shared setting helper; the int result
                // decides whether the last-used record is updated.
                int settingResult = SettingActionExecution.runSettingChange(NavigationBarRunner.this, navigationBarValueMapped, false, true, 2, null);
                // A -3 result is returned unchanged and skips both LastNavigationBar updates.
                if (settingResult == -3) {
                    return -3;
                }
                // Records the value mapped at the start of execute, then the raw arguments it came
                // from.
                LastNavigationBar.update(NavigationBarRunner.this.getService(), value);
                LastNavigationBar.update(NavigationBarRunner.this.getService(), input);
                return settingResult;
            }

            NavigationBarResultHandler() {
                super(1);
            }
        }

        // executeWithValue and its setting write run before the version check, which only decides
        // whether this result or the fixed error below is returned.
        ActionResult executeWithValue = executeWithValue(value, new NavigationBarResultHandler());
        if (DeviceInfo.VersionCheck.isSupported()) {
            return executeWithValue;
        }
        return ResultFactory.error("Unfortunately Android 10+ doesn't support this feature anymore on stock Android. Please understand that there's nothing Tasker can do about it. Please let the developer know if it still works for your device!");
    }

    private final NavigationBarTasks getNavigationBarTasks() {
        return (NavigationBarTasks) this.navigationBarTasks.getValue();
    }

    public final SceneLookup getTaskerData() {
        return (SceneLookup) this.taskerData.getValue();
    }
}
