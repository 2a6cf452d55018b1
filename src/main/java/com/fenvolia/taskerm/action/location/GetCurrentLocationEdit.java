/*
 * Edits the get-current-location arguments. The speed and altitude arguments are filled through
 * two dialogs that run off the main thread: the first picks a LocationValueOption and the second
 * reads a number. The stored argument is the option's value plus that number. Turning on the
 * argument at index 6 first runs the permission check from Defaults and shows a permission dialog
 * instead of accepting the change when permission is missing. Closing the editor also hides the
 * keyboard.
 */
package com.fenvolia.taskerm.action.location;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionEdit;
import selvevio.yamus.autoplay.R;

import android.app.Activity;
import android.content.Context;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlin.Unit;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.dialog.DialogBuilder;
import com.fenvolia.taskerm.dialog.DialogItem;
import com.fenvolia.taskerm.dialog.DialogResult;
import com.fenvolia.taskerm.dialog.ListDialogArgs;
import com.fenvolia.taskerm.dialog.ListDialogResult;
import com.fenvolia.taskerm.helper.HelperActivityActionEdit;
import com.fenvolia.taskerm.helper.action.ActionArgs;
import com.fenvolia.taskerm.helper.action.ActionEditHelper;
import com.fenvolia.taskerm.location.LocationValueOption;
import com.fenvolia.taskerm.rx.RxHelper;
import com.fenvolia.taskerm.util.AndroidUtils;
import com.fenvolia.taskerm.util.Defaults;
import com.fenvolia.taskerm.util.ListUtils;

import java.util.List;

public final class GetCurrentLocationEdit extends ActionEditHelper<GetCurrentLocationArgs> {
    public GetCurrentLocationEdit(ActionEdit actionEdit, ActionBase<GetCurrentLocationArgs, ?, ?> actionBase) {
        super(actionEdit, actionBase);
        Intrinsics.checkParameterIsNotNull(actionEdit, "actionEdit");
        Intrinsics.checkParameterIsNotNull(actionBase, "actionBase");
    }

    /**
     * Types 3, 4 and 5 get custom editing. Only 3 and 4 open a dialog in onButtonClicked, so type
     * 5 does nothing there.
     */
    @Override
    public boolean hasButton(final int type) {
        return ListUtils.contains(Integer.valueOf(type), Integer.valueOf(3), Integer.valueOf(4), Integer.valueOf(5));
    }

    @Override
    public void onButtonClicked(ActionArgs<ActionContext> actionArgs, HelperActivityActionEdit<?, ?, ?, ?, ?> helperActivityActionEdit, GetCurrentLocationArgs getCurrentLocationArgs) {
        Intrinsics.checkParameterIsNotNull(actionArgs, "args");
        Intrinsics.checkParameterIsNotNull(helperActivityActionEdit, "helperActivityActionEdit");
        Intrinsics.checkParameterIsNotNull(getCurrentLocationArgs, "input");
        // The button's argument index picks both the dialog label and the argument that gets
        // written.
        final int type = actionArgs.getIndex();
        if (ListUtils.contains(Integer.valueOf(type), 3, 4)) {

            final class ValueDialogAction extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    showSelection();
                    return Unit.INSTANCE;
                }

                public final void showSelection() {
                    // Every LocationValueOption is offered, in declaration order.
                    List options = ArraysKt.toList(LocationValueOption.values());
                    // Index 3 labels the dialogs as speed; the only other index reaching here, 4,
                    // labels them as altitude.
                    String valueLabel = ListUtils.getString(type == 3 ? R.string.pl_speed_meters_second : R.string.location_altitude, (Context) GetCurrentLocationEdit.this.getContext(), new Object[0]);
                    final class ValueSelectionMapper extends Lambda implements Function1 {
                        @Override
                        public Object invoke(Object item) {
                            return map((LocationValueOption) item);
                        }

                        public final DialogItem map(LocationValueOption locationValueOption) {
                            Intrinsics.checkParameterIsNotNull(locationValueOption, "it");
                            return new DialogItem(ListUtils.getString(locationValueOption.getLabelResId(), (Context) GetCurrentLocationEdit.this.getContext(), new Object[0]), null, 2, null);
                        }

                        ValueSelectionMapper() {
                            super(1);
                        }
                    }

                    // Blocks this background thread until the list dialog closes; a dismissed
                    // dialog gives a null selection, and nothing is written.
                    LocationValueOption selected = (LocationValueOption) ((ListDialogResult) DialogBuilder.showList(new ListDialogArgs((Activity) GetCurrentLocationEdit.this.getContext(), ListUtils.getString(R.string.value_needs_to_be, GetCurrentLocationEdit.this.getContext(), valueLabel), options, false, new ValueSelectionMapper(), null, null, null, null, 480, null)).blockingGet()).getSelected();
                    if (selected != null) {
                        // The input prompt names both the argument and the chosen option.
                        String prompt = ListUtils.getString(R.string.value_needs_to_be_comparison, (Context) GetCurrentLocationEdit.this.getContext(), valueLabel, ListUtils.getString(selected.getLabelResId(), (Context) GetCurrentLocationEdit.this.getContext(), new Object[0]));
                        String inputText = ((DialogResult) DialogBuilder.showInputDialog((Activity) GetCurrentLocationEdit.this.getContext(), prompt, null, 0, true, null, null, 0, 232, null).blockingGet()).getText();
                        if (inputText != null) {
                            // Text that is not a number parses to null and leaves the argument as
                            // it was, as does a cancelled input dialog.
                            Double parsed = StringsKt.toDoubleOrNull(inputText);
                            if (parsed != null) {
                                // Example: an option whose value is 1, with input "2.5", stores
                                // "3.5", because the sum is formatted with String.valueOf(double).
                                GetCurrentLocationEdit.this.setArg(type, String.valueOf(((double) selected.getValue()) + parsed.doubleValue()));
                                return;
                            }
                            return;
                        }
                        return;
                    }
                }

                ValueDialogAction() {
                    super(0);
                }
            }

            // The dialogs are waited for off the main thread, which shows them.
            RxHelper.runInBackground(new ValueDialogAction());
            return;
        }
    }

    @Override
    public void onEditClosed() {
        super.onEditClosed();
        // Hides the keyboard on the editing activity after the base close handling has run.
        AndroidUtils.hideKeyboard((Activity) getContext());
    }

    @Override
    public boolean onCheckChanged(int keyCode, boolean showDefaultError) {
        // Only index 6, enable location if needed, is gated; every other change is accepted.
        if (keyCode != 6) {
            return true;
        }
        // Uses the same Defaults check that the runner makes before turning location on.
        Defaults result = Defaults.Companion.check(Defaults.OptionLists, (Context) getContext(), 0, 2, null);
        if (result.areGranted()) {
            return true;
        }
        ActionEditHelper.showDialog(this, DialogBuilder.showPermissionDialog((Activity) getContext(), null, null, 0, false, 30, null), null, 1, null);
        // Returning false rejects the change while the permission dialog is shown.
        return false;
    }
}
