package com.fenvolia.taskerm.helper.action;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionEdit;
import selvevio.yamus.autoplay.ExecuteService;

import android.content.Context;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.HelperActivityActionEdit;
import com.fenvolia.taskerm.helper.ListItem;
import com.fenvolia.taskerm.inputoutput.TaskerOutputs;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import com.fenvolia.taskerm.dialog.DialogBuilder;
import com.fenvolia.taskerm.dialog.ListDialogArgs;
import com.fenvolia.taskerm.rx.AndroidMainThread;
import com.fenvolia.taskerm.util.MessageUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Edit helper of one action, typed by the action's input.
 */
public class ActionEditHelper<TInput> extends com.fenvolia.taskerm.helper.ActionEditHelper {
    private final ActionEdit actionEdit;
    private final ActionBase<TInput, ?, ?> actionBase;
    private int lastButton;

    public ActionEditHelper(ActionEdit actionEdit, ActionBase<TInput, ?, ?> actionBase) {
        this.actionEdit = actionEdit;
        this.actionBase = actionBase;
    }

    public final ActionEdit getActionEdit() {
        return actionEdit;
    }

    public final Context getContext() {
        return actionEdit;
    }

    public final ActionBase<TInput, ?, ?> getActionBase() {
        return actionBase;
    }

    public final void setArg(int index, String value) {
        actionEdit.setArg(index, value);
    }

    /**
     * Shows the dialog, and then hands its result to handler when there is one.
     */
    public static <T> void showDialog(ActionEditHelper<?> helper, Single<T> dialog, Function1<? super T, ?> handler) {
        dialog.subscribe(result -> {
            if (handler != null) {
                handler.invoke(result);
            }
        }, error -> { });
    }

    /**
     * The Kotlin form: bit 1 of defaults leaves handler at its default, none.
     */
    public static <T> void showDialog(ActionEditHelper<?> helper, Single<T> dialog, Function1<? super T, ?> handler, int defaults, Object marker) {
        showDialog(helper, dialog, (defaults & 2) != 0 ? null : handler);
    }

    public final void refreshArgs(int... indexes) {
        actionEdit.refreshArgs(indexes);
    }

    /**
     * Shows a short tip.
     */
    public final void showTip(int message) {
        MessageUtil.show(actionEdit.getString(message), actionEdit);
    }

    /**
     * Hands the single's value to the consumer on the main thread.
     */
    public final <T> void subscribe(Single<T> single, Consumer<T> consumer) {
        single.observeOn(AndroidMainThread.scheduler()).subscribe(consumer, error -> MessageUtil.show(String.valueOf(error.getMessage()), actionEdit));
    }

    public final <T> void subscribeDialog(Single<T> dialog, Consumer<T> consumer) {
        subscribe(dialog, consumer);
    }

    /**
     * The Kotlin form: bit 1 of defaults leaves the consumer at its default, none.
     */
    public static <T> void subscribeDialogWithDefaults(ActionEditHelper<?> helper, Single<T> dialog, Consumer<T> consumer, int defaults, Object marker) {
        helper.subscribe(dialog, (defaults & 2) != 0 || consumer == null ? value -> { } : consumer);
    }

    /**
     * Picks argument args' value from a list; kind 2 lists the bonded Bluetooth devices by name.
     */
    public final void showArgPicker(ActionArgs<ActionContext> args, int kind) {
        List<String> names = new ArrayList<>();
        if (kind == 2) {
            for (BluetoothDevice device : actionEdit.getSystemService(BluetoothManager.class).getAdapter().getBondedDevices()) {
                names.add(device.getName());
            }
        }
        subscribe(DialogBuilder.showList(new ListDialogArgs(actionEdit, null, names, null)), result -> {
            if (result.getItem() != null) {
                setArg(args.getIndex(), (String) result.getItem());
            }
        });
    }

    /**
     * Picks several of the items, those in current (ids separated by commas) checked first, and
     * sets the argument whose picker was pressed last to the ids picked.
     */
    public final void pickItems(List<? extends ListItem> items, int title, String current) {
        List<String> chosen = current == null ? new ArrayList<>() : Arrays.asList(current.split(","));
        CharSequence[] labels = new CharSequence[items.size()];
        boolean[] checked = new boolean[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = items.get(i).toString();
            checked[i] = chosen.contains(items.get(i).getId());
        }
        subscribe(DialogBuilder.showMultiChoice(actionEdit, title, labels, checked), picked -> {
            if (picked.length == 0) {
                return;
            }
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < picked.length; i++) {
                if (picked[i]) {
                    ids.add(items.get(i).getId());
                }
            }
            setArg(lastButton, String.join(",", ids));
        });
    }

    /**
     * The Kotlin form: the arguments after current have defaults that nothing here reads.
     */
    public static void pickItems$default(ActionEditHelper<?> helper, List<? extends ListItem> items, int title, ActionContext context, HelperActivityActionEdit<?, ?, ?, ?, ?> activity, String current, Object first, boolean second, Object third, Object fourth, int defaults, Object marker) {
        helper.pickItems(items, title, current);
    }

    public final void setChecked(int index, boolean checked) {
        actionEdit.setArg(index, String.valueOf(checked));
    }

    @Override
    public final TaskerOutputs getOutputs(Context context) {
        TaskerOutputs outputs = new TaskerOutputs();
        addOutputs(context, getInput(), outputs);
        return outputs;
    }

    /**
     * Adds the output variables that a run with this input gives.
     */
    public void addOutputs(Context context, TInput input, TaskerOutputs outputs) {
    }

    /**
     * The input that the arguments as shown now give.
     */
    public final TInput getInput() {
        return (TInput) ExecuteService.toInput(actionBase.getDefaultInput(), actionEdit.getActionContext());
    }

    @Override
    public final void onButtonClicked(int index) {
        lastButton = index;
        onButtonClicked(new ActionArgs<>(index, actionEdit.getActionContext()), new HelperActivityActionEdit<>(actionEdit), getInput());
    }

    /**
     * The picker of args' argument was pressed.
     */
    public void onButtonClicked(ActionArgs<ActionContext> args, HelperActivityActionEdit<?, ?, ?, ?, ?> helperActivityActionEdit, TInput input) {
    }
}
