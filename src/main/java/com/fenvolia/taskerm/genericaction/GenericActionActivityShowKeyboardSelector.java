/*
 * Runs a generic action that takes no arguments and opens the system input method picker. execute
 * wraps the call in a Single: on subscription it hands showInputMethodPicker to the activity's UI
 * thread and answers a SuccessResult. The Parcelable members carry no state, so a parcel round
 * trip only builds a fresh instance.
 */
package com.fenvolia.taskerm.genericaction;

import android.os.Parcel;
import android.os.Parcelable;

import io.reactivex.Single;

import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.AndroidUtils;
import com.fenvolia.taskerm.util.SuccessResult;

/**
 * Shows the input method picker from an activity of the app's, where newer Androids allow it.
 */
public final class GenericActionActivityShowKeyboardSelector extends GenericActionActivity {
    /**
     * Reads nothing from the parcel because writeToParcel writes nothing, so any field added later
     * must be written and read in the same order in both places.
     */
    public static final Parcelable.Creator<GenericActionActivityShowKeyboardSelector> CREATOR = new Parcelable.Creator<GenericActionActivityShowKeyboardSelector>() {
        @Override
        public GenericActionActivityShowKeyboardSelector createFromParcel(Parcel in) {
            return new GenericActionActivityShowKeyboardSelector();
        }

        @Override
        public GenericActionActivityShowKeyboardSelector[] newArray(int size) {
            return new GenericActionActivityShowKeyboardSelector[size];
        }
    };

    public GenericActionActivityShowKeyboardSelector() {
        super("ShowKeyboardSelector");
    }

    @Override
    public Single<ActionResult> execute$app_marketNoTrialRelease(ActivityGenericAction context) {
        return Single.fromCallable(() -> {
            // runOnUiThread runs the call at once when already on the UI thread and posts it
            // otherwise; in both cases the result does not wait for the user to pick an input
            // method.
            context.runOnUiThread(() -> AndroidUtils.getInputMethodManager(context).showInputMethodPicker());
            return new SuccessResult();
        });
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
