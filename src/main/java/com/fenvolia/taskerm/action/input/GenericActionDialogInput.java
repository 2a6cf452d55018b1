/*
 * Shows a text-input dialog from a host activity and turns the user's answer into an ActionResult.
 * The seven constructor values are immutable and travel as a Parcelable, so writeToParcel and
 * InputCreator.createFromParcel must keep the same field order. onCreate prepares the host window
 * and theme first. The execute method then flags a dialog as showing, blocks on the dialog with a
 * timeout and maps the outcome to success or error. It clears the flag in finally.
 */
package com.fenvolia.taskerm.action.input;

import selvevio.yamus.autoplay.R;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenvolia.taskerm.genericaction.ActivityGenericAction;
import com.fenvolia.taskerm.genericaction.GenericActionActivity;
import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.ActivityUtil;
import com.fenvolia.taskerm.util.ResultFactory;
import com.fenvolia.taskerm.dialog.DialogBuilder;
import com.fenvolia.taskerm.dialog.DialogResult;

import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

public final class GenericActionDialogInput extends GenericActionActivity {
    /**
     * The Parcelable machinery uses this to rebuild instances, so it must stay in step with
     * writeToParcel.
     */
    public static final Parcelable.Creator CREATOR = new InputCreator();
    private final boolean preSelectText;
    private final String defaultInput;
    private final Integer inputType;
    private final String text;
    private final long timeoutSeconds;
    private final String title;
    private final boolean useHtml;

    public GenericActionDialogInput(String title, String text, String defaultInput, Integer inputType, boolean useHtml, boolean preSelectText, long timeoutSeconds) {
        super("ActionDialogInput");
        this.title = title;
        this.text = text;
        this.defaultInput = defaultInput;
        this.inputType = inputType;
        this.useHtml = useHtml;
        this.preSelectText = preSelectText;
        this.timeoutSeconds = timeoutSeconds;
    }

    public final String getDefaultInput() {
        return this.defaultInput;
    }

    public final Integer getInputType() {
        return this.inputType;
    }

    public final boolean getPreSelectText() {
        return this.preSelectText;
    }

    public final String getText() {
        return this.text;
    }

    public final long getTimeoutSeconds() {
        return this.timeoutSeconds;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean getUseHtml() {
        return this.useHtml;
    }

    @Override
    public void onCreate(ActivityGenericAction activityGenericAction) {
        super.onCreate(activityGenericAction);
        // Both calls configure the hosting activity itself; the dialog only appears later in
        // execute, so this setup has to happen in onCreate.
        activityGenericAction.getWindow().setSoftInputMode(32);
        activityGenericAction.setTheme(R.style.InvisibleNoTranslucentStatusAndNavigation);
    }

    @Override
    public Single<ActionResult> execute$app_marketNoTrialRelease(ActivityGenericAction context) {
        Context activityContext = context;
        // The flag is set before the try so that the finally always has something to undo. The
        // finally resets it whether the dialog returns, times out or throws.
        ActivityUtil.setDialogShowing(activityContext, true);
        try {
            Integer num = this.inputType;
            // A null input type is sent to the dialog builder as 0.
            int inputTypeInt = num != null ? num.intValue() : 0;
            int flags = 0;
            int i;
            // The flags combine bitwise: preSelectText alone gives 16384, useHtml alone gives 4,
            // both give 16388 and neither gives 0.
            if (this.preSelectText) {
                flags = 0 | 16384;
                i = flags;
            } else {
                i = flags;
            }
            if (this.useHtml) {
                flags = i | 4;
            }
            // Blocks until the dialog is answered or the timeout runs out
            DialogResult result = (DialogResult) DialogBuilder.showInputDialog((Activity) context, this.title, this.defaultInput, 0, true, this.text, Integer.valueOf(flags), inputTypeInt, 8, null).timeout(this.timeoutSeconds, TimeUnit.SECONDS).blockingGet();
            // When the RxJava timeout fires, blockingGet throws. A timed-out dialog therefore
            // leaves by exception and never reaches the "Cancelled" branch below.
            Single single;
            // A positive answer with text gives success carrying that text, even an empty string.
            // A positive answer with null text gives the error "No Input". Any non-positive result
            // gives the error "Cancelled".
            if (result.isPositive()) {
                String enteredText = result.getText();
                if (enteredText != null) {
                    single = Single.just(ResultFactory.success((Object) enteredText));
                    return single;
                }
                single = Single.just(ResultFactory.error("No Input"));
                return single;
            }
            single = Single.just(ResultFactory.error("Cancelled"));
            return single;
        } finally {
            // Runs on every exit path, including the timeout exception.
            ActivityUtil.setDialogShowing(activityContext, false);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.title);
        parcel.writeString(this.text);
        parcel.writeString(this.defaultInput);
        // A 1 followed by the value when an input type is set, a single 0 otherwise
        Integer num = this.inputType;
        // When the input type is null, the 0 default is the only int written, and the reader takes
        // it as the absent marker.
        int inputTypeInt = 0;
        if (num != null) {
            parcel.writeInt(1);
            inputTypeInt = num.intValue();
        }
        parcel.writeInt(inputTypeInt);
        // Booleans are written as the ints 1 or 0 and read back with != 0.
        parcel.writeInt(this.useHtml ? 1 : 0);
        parcel.writeInt(this.preSelectText ? 1 : 0);
        // The timeout goes last, as a long, to match the final readLong in the creator.
        parcel.writeLong(this.timeoutSeconds);
    }

    public static final class InputCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            GenericActionDialogInput input;
            // Java evaluates arguments left to right, so the reads consume the parcel in write
            // order. For input type 3 the ints are 1 then 3, giving Integer 3. A lone 0 gives
            // null, and the next int becomes useHtml.
            input = new GenericActionDialogInput(in.readString(), in.readString(), in.readString(),
                    in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null, in.readInt() != 0, in.readInt() != 0,
                    in.readLong());
            return input;
        }

        @Override
        public final Object[] newArray(int size) {
            return new GenericActionDialogInput[size];
        }
    }
}
