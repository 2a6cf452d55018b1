/*
 * Drives the edit screen of the app info action. A button on arg 1 runs a chain of blocking
 * dialogs on a background thread. The chain builds a package selection, which is either a picked
 * app, a last(...) expression or a most(...) expression, and writes it back with setArg. Changes
 * to arg 1, and to the checkbox at index 4, refresh arg 0. addOutputs chooses which output
 * variables to declare from flags read off AppInfoArgs.
 */
package com.fenvolia.taskerm.action.audio;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionEdit;
import selvevio.yamus.autoplay.R;

import android.content.Context;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.dialog.ButtonsDialogArgs;
import com.fenvolia.taskerm.dialog.DialogBuilder;
import com.fenvolia.taskerm.dialog.DialogResult;
import com.fenvolia.taskerm.dialog.ListDialogArgs;
import com.fenvolia.taskerm.dialog.SingleChoiceResult;
import com.fenvolia.taskerm.helper.HelperActivityActionEdit;
import com.fenvolia.taskerm.helper.action.ActionArgs;
import com.fenvolia.taskerm.helper.action.ActionEditHelper;
import com.fenvolia.taskerm.inputoutput.TaskerOutputVariable;
import com.fenvolia.taskerm.inputoutput.TaskerOutputs;
import com.fenvolia.taskerm.inputoutput.TaskerOutputsUtil;
import com.fenvolia.taskerm.rx.RxHelper;
import com.fenvolia.taskerm.util.App;
import com.fenvolia.taskerm.util.AppBasic;
import com.fenvolia.taskerm.util.AppItem;
import com.fenvolia.taskerm.util.ListUtils;
import com.fenvolia.taskerm.util.ResultPair;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AppInfoHelper extends ActionEditHelper<AppInfoArgs> {
    public AppInfoHelper(ActionEdit actionEdit, ActionBase<AppInfoArgs, ?, ?> actionBase) {
        super(actionEdit, actionBase);
    }

    /**
     * Only arg 1 gets a button; every other index returns false.
     */
    @Override
    public boolean hasButton(int argIndex) {
        return ListUtils.isOneOf(Integer.valueOf(argIndex), new Object[]{Integer.valueOf(1)});
    }

    /**
     * Every dialog below is awaited with blockingGet, which blocks the calling thread, so the
     * whole sequence is handed to runInBackground instead of running on the caller's thread.
     */
    @Override
    public void onButtonClicked(ActionArgs<ActionContext> actionArgs, HelperActivityActionEdit<?, ?, ?, ?, ?> helperActivityActionEdit, AppInfoArgs appInfoArgs) {
        RxHelper.runInBackground(new Function0<Unit>() {

            @Override
            public Unit invoke() {
                selectPackage();
                return Unit.INSTANCE;
            }

            public final void selectPackage() {
                // Shows the three selection modes in one list; a dismissed list yields a null
                // item, and the method then ends without touching arg 1.
                PackageSelectionOption packageSelectionOption = (PackageSelectionOption) ((SingleChoiceResult) DialogBuilder.showList(new ListDialogArgs(AppInfoHelper.this.getActionEdit(), R.string.dt_package_selection_mode, CollectionsKt.arrayListOf(new PackageSelectionOption[]{new DirectPackageSelection(AppInfoHelper.this.getActionEdit()), new PreviousAppsSelection(AppInfoHelper.this.getActionEdit()), new UsedAppsSelection(AppInfoHelper.this.getActionEdit())}), false, null, null, null, null, null, 504, null)).blockingGet()).getItem();
                if (packageSelectionOption != null) {
                    String lastSelection = null;
                    boolean isDirect = packageSelectionOption instanceof DirectPackageSelection;
                    String selection = null;
                    if (isDirect) {
                        // Only the first element of the picked pair is stored; if the picker
                        // returns null, selection stays null and arg 1 is left as it was.
                        ResultPair<String, AppItem> resultPair = DialogBuilder.pickApp(AppInfoHelper.this.getActionEdit()).blockingGet();
                        if (resultPair != null) {
                            selection = resultPair.getFirst();
                        }
                    } else if (packageSelectionOption instanceof PreviousAppsSelection) {
                        // The first button asks for an order and the second for a time; cancelling
                        // matches neither branch, leaves lastSelection null and returns below.
                        DialogResult dialogResult = DialogBuilder.showButtons(new ButtonsDialogArgs(AppInfoHelper.this.getActionEdit(), R.string.pl_package, R.string.dc_previous_order_or_time, R.string.button_label_order, R.string.button_label_time, R.string.button_label_cancel, false, 0, null, 0, 960, null)).blockingGet();
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("last(");
                        if (dialogResult.isFirstButton()) {
                            lastSelection = DialogBuilder.showInput(AppInfoHelper.this.getActionEdit(), R.string.pl_package, (String) null, 0, true, ListUtils.getString(R.string.dc_app_order, AppInfoHelper.this.getActionEdit(), new Object[0]), 8, null).blockingGet().getText();
                        } else if (dialogResult.isSecondButton()) {
                            // Time input gets an s suffix, so entering 30 gives last(30s), while
                            // an order of 2 gives last(2). Empty text is not rejected here: an
                            // empty time becomes last(s).
                            lastSelection = DialogBuilder.showInput(AppInfoHelper.this.getActionEdit(), R.string.pl_package, (String) null, 0, true, ListUtils.getString(R.string.dc_app_time, AppInfoHelper.this.getActionEdit(), new Object[0]), 8, null).blockingGet().getText();
                            if (lastSelection != null) {
                                StringBuilder stringBuilder1 = new StringBuilder();
                                stringBuilder1.append(lastSelection);
                                stringBuilder1.append("s");
                                lastSelection = stringBuilder1.toString();
                            }
                        }
                        // Cancelled, nothing to set
                        if (lastSelection == null) {
                            return;
                        }
                        stringBuilder.append(lastSelection);
                        stringBuilder.append(')');
                        selection = stringBuilder.toString();
                    } else {
                        if (!(packageSelectionOption instanceof UsedAppsSelection)) {
                            // Reached only by an option type outside the three created in the list
                            // above.
                            throw new NoWhenBranchMatchedException();
                        }
                        DialogResult dialogResult = DialogBuilder.showButtons(new ButtonsDialogArgs(AppInfoHelper.this.getActionEdit(), R.string.pl_package, R.string.dc_app_usage_time_or_opened, R.string.button_label_time, R.string.button_label_opened, R.string.button_label_cancel, false, 0, null, 0, 960, null)).blockingGet();
                        // Cancelling the metric choice stops before any input dialog is shown.
                        if (dialogResult.isCancelled()) {
                            return;
                        }
                        // The start and end inputs default to 1440 and 0; a null or empty answer
                        // to either one aborts without changing arg 1.
                        String timeToCheck = DialogBuilder.showInput(AppInfoHelper.this.getActionEdit(), R.string.pl_package, "1440", 0, true, ListUtils.getString(R.string.dc_time_to_check, AppInfoHelper.this.getActionEdit(), new Object[0]), 8, null).blockingGet().getText();
                        if (timeToCheck == null || timeToCheck.isEmpty()) {
                            return;
                        } else {
                            String timeToCheckEnd = DialogBuilder.showInput(AppInfoHelper.this.getActionEdit(), R.string.pl_package, "0", 0, true, ListUtils.getString(R.string.dc_time_to_check_end, AppInfoHelper.this.getActionEdit(), new Object[0]), 8, null).blockingGet().getText();
                            if (timeToCheckEnd == null || timeToCheckEnd.isEmpty()) {
                                return;
                            } else {
                                String appsToGet = DialogBuilder.showInput(AppInfoHelper.this.getActionEdit(), R.string.pl_package, "0", 0, true, ListUtils.getString(R.string.dc_apps_to_get, AppInfoHelper.this.getActionEdit(), new Object[0]), 8, null).blockingGet().getText();
                                // Unlike the two time inputs, a null count falls back to 0 rather
                                // than aborting, and an empty count is kept as it is.
                                if (appsToGet == null) {
                                    appsToGet = "0";
                                }
                                // Builds most(metric,start:end,count). With every default kept,
                                // the string is most( followed by UsageMetric.time or
                                // UsageMetric.opened, then ,1440:0,0).
                                StringBuilder stringBuilder = new StringBuilder();
                                stringBuilder.append("most(");
                                stringBuilder.append(dialogResult.isFirstButton() ? UsageMetric.time : UsageMetric.opened);
                                stringBuilder.append(',');
                                stringBuilder.append(timeToCheck);
                                stringBuilder.append(':');
                                stringBuilder.append(timeToCheckEnd);
                                stringBuilder.append(',');
                                stringBuilder.append(appsToGet);
                                stringBuilder.append(')');
                                selection = stringBuilder.toString();
                            }
                        }
                    }
                    // Every abort path above either returns early or leaves selection null, so arg
                    // 1 changes only when a complete value was built.
                    if (selection != null) {
                        AppInfoHelper.this.setArg(1, selection);
                    }
                }
            }
        });
    }

    @Override
    public Map<Integer, Function1<String, Unit>> getArgChangeListeners() {
        // Only arg 1 has a listener; each change to its text refreshes arg 0, and the new value
        // itself is never read.
        return MapsKt.mapOf(new Pair<Integer, Function1<String, Unit>>(Integer.valueOf(1), new Function1<String, Unit>() {
            @Override
            public Unit invoke(String value) {
                onValueChanged(value);
                return Unit.INSTANCE;
            }

            public final void onValueChanged(String value) {
                AppInfoHelper.this.getActionEdit().refreshArgs(new int[]{0});
            }
        }));
    }

    @Override
    public boolean onCheckChanged(int argIndex, boolean checked) {
        // Every checkbox change is accepted by returning true; only index 4 also refreshes arg 0.
        if (argIndex != 4) {
            return true;
        }
        getActionEdit().refreshArgs(new int[]{0});
        return true;
    }

    @Override
    public void addOutputs(Context context, AppInfoArgs appInfoArgs, TaskerOutputs output) {
        // Base outputs are added first, then the optional used variable, then the fields of the
        // chosen class.
        super.addOutputs(context, appInfoArgs, output);
        boolean shouldGetFullInfo = appInfoArgs.getShouldGetFullInfo();
        Class outputClass;
        // Picks one of four classes: one app with full info gives App, one app without it gives
        // AppBasic, and several apps give App[] or AppBasic[] by the same rule.
        boolean basicOnly = !shouldGetFullInfo;
        if (appInfoArgs.getHasJustOneApp()) {
            outputClass = App.class;
            if (basicOnly) {
                outputClass = AppBasic.class;
            }
        } else {
            outputClass = App[].class;
            if (basicOnly) {
                outputClass = AppBasic[].class;
            }
        }

        // Adds the extra app/used variable only when getHasMost reports true, ahead of the
        // class-derived outputs.
        if (appInfoArgs.getHasMost()) {
            output.add(new TaskerOutputs.Variable("app", "used", ListUtils.getString(R.string.app_class_used, context, new Object[0]), ListUtils.getString(R.string.app_class_used_description, context, new Object[0]), true, 0, 0, 96, null));
        }

        TaskerOutputsUtil.addFromClass(output, context, outputClass, null, null, false, null, 60, null);
    }
}
