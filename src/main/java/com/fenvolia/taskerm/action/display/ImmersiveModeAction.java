/*
 * Turns an immersive mode string into a value for the Global setting policy_control and hands it
 * to SettingActionExecution to write. resolveResult builds the value through buildPolicyValue,
 * which resolves the mode and, unless it resolves to "0", asks describeMode for the immersive.*
 * name. Mode "4" acts as a toggle: it reads policy_control, blocking until the read completes, and
 * picks off or the last stored mode. Modes other than "0" and "4" are remembered in
 * LastImmersiveMode as a side effect, so later toggles can restore them.
 */
package com.fenvolia.taskerm.action.display;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionDefinition;
import selvevio.yamus.autoplay.ActionInfo;
import selvevio.yamus.autoplay.ExecuteService;
import selvevio.yamus.autoplay.R;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import com.fenvolia.taskerm.helper.action.settings.SettingActionExecution;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;
import com.fenvolia.taskerm.helper.settings.SettingActionBase;
import com.fenvolia.taskerm.helper.settings.SettingBaseState;
import com.fenvolia.taskerm.settings.SecureSetting;
import com.fenvolia.taskerm.settings.SettingNamespace;
import com.fenvolia.taskerm.settings.SettingQuery;
import com.fenvolia.taskerm.settings.SettingsException;
import com.fenvolia.taskerm.settings.SettingsReader;
import com.fenvolia.taskerm.util.Defaults;

import kotlin.jvm.internal.Intrinsics;

public final class ImmersiveModeAction
extends SettingActionBase {
    private final int actionCode = 5112;

    @Override
    public ActionExecuteResult newExecuteHelper(ExecuteService executeService, ActionContext actionContext, Bundle bundle) {
        return this.newRunner(executeService, actionContext, bundle);
    }

    @Override
    public final String[] getOptions(Context context, final Object object) {
        return this.getOptionsFor(context, (SettingBaseState)object);
    }

    public SettingActionExecution<SettingBaseState> newRunner(ExecuteService executeService, ActionContext actionContext, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(executeService, "service");
        Intrinsics.checkParameterIsNotNull(actionContext, "action");
        Intrinsics.checkParameterIsNotNull(bundle, "taskVars");
        // Each check throws on a null argument before the execution helper is built.
        return new SettingActionExecution<>(executeService, actionContext, this);
    }

    @Override
    public Integer getActionArray(Resources res, int argIndex, ActionInfo actionContext) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        // The same array is returned for every argument index.
        return R.array.immersive_mode_sources;
    }

    public String[] getOptionsFor(Context context, SettingBaseState settingBaseState) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return Defaults.OptionLists.defaultOptions();
    }

    @Override
    public Integer getCode() {
        return this.actionCode;
    }

    private final Single<Boolean> observePolicyControl(Context context) {
        // ImmersiveModeMapper turns the stored value into the Boolean that resolveMode treats as
        // immersive mode being on.
        return SettingsReader.read(context, new SettingQuery(SettingNamespace.Global, "policy_control", false, 0, 0, 28, null)).map((Function)ImmersiveModeMapper.instance);
    }

    // Mode "4" switches to "0" while immersive mode is on, else restores the last stored mode.
    private final String resolveMode(String mode, Context context) {
        String resolved;
        if (!Intrinsics.areEqual(mode, "4")) {
            if (!Intrinsics.areEqual(mode, "0")) {
                // Storing happens before returning, so a later "4" can restore this mode; "0" is
                // never stored, so a toggle never restores the off state.
                LastImmersiveMode.set(context, mode);
            }
            resolved = mode;
        } else {
            // blockingGet holds the calling thread until the settings read emits.
            Boolean isEnabled = this.observePolicyControl(context).blockingGet();
            if (isEnabled.booleanValue()) {
                resolved = "0";
            } else {
                String lastMode = LastImmersiveMode.get(context);
                if (lastMode == null) {
                    // With no stored mode yet, the fallback "3" maps to immersive.full in
                    // describeMode.
                    lastMode = "3";
                }
                resolved = lastMode;
            }
        }
        return resolved;
    }

    private final String buildPolicyValue(String mode, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        // For "4" with immersive mode off and "1" stored, resolved is "1" and the value becomes
        // "immersive.status=*"; with immersive mode on, resolved is "0" and the value is "null*".
        String resolved = this.resolveMode(mode, context);
        // A resolved "0" writes "null*"; any other mode writes "<description>=*". For example, "2"
        // gives "immersive.navigation=*".
        String entry = !resolved.equals("0") ? this.describeMode(mode, context) + "=" : "null";
        return stringBuilder.append(entry).append('*').toString();
    }

    private final String describeMode(String mode, Context context) {
        try {
            StringBuilder stringBuilder = new StringBuilder().append("immersive.");
            // Resolves the mode a second time, so mode "4" reads policy_control again and the name
            // comes from that second result; other modes are stored again with the same value.
            String resolved = this.resolveMode(mode, context);
            String part;
            switch (resolved) {
                case "0": {
                    part = "full";
                    break;
                }
                case "1": {
                    part = "status";
                    break;
                }
                case "2": {
                    part = "navigation";
                    break;
                }
                case "3": {
                    part = "full";
                    break;
                }
                default: {
                    // Any resolved mode other than "0" to "3", such as "5", ends here with a
                    // SettingsException naming the mode as passed in.
                    throw new SettingsException("Could not set immersive mode to " + mode);
                }
            }
            return stringBuilder.append(part).toString();
        }
        catch (Throwable throwable) {
            // Rethrows the same throwable, so the SettingsException from the switch reaches the
            // caller unchanged.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public SecureSetting resolveResult(Context context, String value) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(value, "value");
        // Building the value may block on a settings read and may throw SettingsException for an
        // unknown mode.
        return new SecureSetting(SettingNamespace.Global, "policy_control", this.buildPolicyValue(value, context), false, 0, 0, 48, null);
    }

    public ImmersiveModeAction() {
        super(new ActionDefinition(906, R.string.an_immersive_mode, 40, 4, "immersive_mode", 0, R.string.pl_mode, "", 0, 1));
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T)thrown;
    }
}
