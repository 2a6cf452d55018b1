/*
 * Drives the edit screen for an HTTP request action. Arguments 5 and 6 are hidden when the request
 * method has no body. Arguments 6 and 7 get buttons that open a file selector and write the chosen
 * path back into the clicked argument. The declared outputs switch between a plain response class
 * and a file output class depending on whether the file output value is set.
 */
package com.fenvolia.taskerm.action.net;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionEdit;

import android.content.Context;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.genericaction.GenericActionActivitySelectFile;
import com.fenvolia.taskerm.helper.HelperActivityActionEdit;
import com.fenvolia.taskerm.helper.action.ActionArgs;
import com.fenvolia.taskerm.helper.action.ActionEditHelper;
import com.fenvolia.taskerm.inputoutput.TaskerOutputsUtil;
import com.fenvolia.taskerm.inputoutput.TaskerOutputs;
import com.fenvolia.taskerm.util.ListUtils;
import com.fenvolia.taskerm.util.StringUtil;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

public final class HttpRequestEdit extends ActionEditHelper<HttpRequestArgs> {
    public HttpRequestEdit(ActionEdit actionEdit, ActionBase<HttpRequestArgs, ?, ?> actionBase) {
        super(actionEdit, actionBase);
    }

    @Override
    public boolean hasButton(int argNo) {
        return ListUtils.isOneOf(Integer.valueOf(argNo), new Object[]{Integer.valueOf(6), Integer.valueOf(7)});
    }

    @Override
    public boolean isArgHidden(int argNo) {
        boolean hidden = false;
        HttpRequestArgs input = getInput();
        switch (argNo) {
            case 5:
            case 6:
                // The method decides visibility here, so onArgValueChanged refreshes 5 and 6 when
                // it is told about change 1.
                if (!input.getMethod().hasBody()) {
                    hidden = true;
                }
                break;
            default:
                break;
        }
        return hidden;
    }

    @Override
    public Map<Integer, Function1<String, Unit>> getArgChangeListeners() {
        // A change to argument 7 refreshes argument 0, so argument 0 is redrawn with the new value
        // in place.
        return MapsKt.mapOf(new Pair(Integer.valueOf(7), new Function1<String, Unit>() {
            @Override
            public Unit invoke(String it) {
                HttpRequestEdit.this.getActionEdit().refreshArgs(new int[]{0});
                return Unit.INSTANCE;
            }
        }));
    }

    @Override
    public void onArgValueChanged(int currentValue, int newValue) {
        // Only a currentValue of 1 triggers the refresh; any other value leaves arguments 5 and 6
        // as they are.
        if (currentValue == 1) {
            getActionEdit().refreshArgs(new int[]{5, 6});
        }
    }

    @Override
    public void addOutputs(Context context, HttpRequestArgs input, TaskerOutputs outputs) {
        super.addOutputs(context, input, outputs);
        // A null or empty file output picks HTTPRequestOutput; any other text picks
        // HTTPRequestFileOutput.
        TaskerOutputsUtil.addFromClass(outputs, context, StringUtil.isNullOrEmpty(input.getFileOutput()) ? HTTPRequestOutput.class : HTTPRequestFileOutput.class, null, null, false, null, 60, null);
    }

    @Override
    public void onButtonClicked(final ActionArgs<ActionContext> args, final HelperActivityActionEdit<?, ?, ?, ?, ?> helperActivityActionEdit, HttpRequestArgs input) {
        Single selection;
        // Only indices 6 and 7, the ones hasButton reports, get a file selector; any other index
        // leaves selection null, and nothing is subscribed.
        switch (args.getIndex()) {
            case 6:
            case 7:
                selection = GenericActionActivitySelectFile.Companion.selectFile$default(GenericActionActivitySelectFile.Companion, getActionEdit(), null, true, 2, null);
                break;
            default:
                selection = null;
                break;
        }
        if (selection != null) {
            subscribe(selection, new Consumer<String>() {
                @Override
                public void accept(String it) {
                    // Uses the index of the clicked argument, so the path goes back into the same
                    // field.
                    HttpRequestEdit.this.getActionEdit().setArg(args.getIndex(), it);
                }
            });
        }
    }
}
