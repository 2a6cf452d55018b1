/*
 * Runs one intent for its result inside ActivityGenericAction and turns the outcome into an
 * ActionResult. The intent is carried in the Parcel, and execute starts it and keeps the emitter,
 * which onActivityResult later completes. A result of RESULT_OK succeeds with the data, and
 * anything else fails. Callers such as the overlay permission request can map that failure to
 * success.
 */
package com.fenvolia.taskerm.genericaction;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.SuccessResult;

/**
 * Starts an intent for its result from the app's generic action activity, and answers success,
 * with the result's data, when the started activity returns OK, else fails with "Cancelled".
 */
public final class GenericActionActivityForResultForIntent extends GenericActionActivity {
    public static final Parcelable.Creator<GenericActionActivityForResultForIntent> CREATOR = new Parcelable.Creator<GenericActionActivityForResultForIntent>() {
        @Override
        public GenericActionActivityForResultForIntent createFromParcel(Parcel in) {
            // Reads the Intent with the framework's class loader, matching writeParcelable in
            // writeToParcel.
            return new GenericActionActivityForResultForIntent(in.readParcelable(Intent.class.getClassLoader()));
        }

        @Override
        public GenericActionActivityForResultForIntent[] newArray(int size) {
            return new GenericActionActivityForResultForIntent[size];
        }
    };

    private final Intent intent;
    /**
     * Set by execute on the instance that lives in the activity. It is not parcelled.
     */
    private SingleEmitter<ActionResult> emitter;

    public GenericActionActivityForResultForIntent(Intent intent) {
        super("ForResultForIntent");
        this.intent = intent;
    }

    @Override
    public Single<ActionResult> execute$app_marketNoTrialRelease(ActivityGenericAction context) {
        return Single.create(emitter -> {
            this.emitter = emitter;
            // The copy is started with its flags cleared, so any flags on the given intent are
            // dropped, and the stored intent is left unchanged.
            context.runOnUiThread(() -> context.startActivityForResult(new Intent(intent).setFlags(0), 1));
        });
    }

    @Override
    public void onActivityResult(ActivityGenericAction context, int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK counts as success. RESULT_CANCELED, or any other code, becomes the error
        // "Cancelled".
        if (resultCode == Activity.RESULT_OK) {
            emitter.onSuccess(new SuccessResult(data));
        } else {
            emitter.onError(new IllegalStateException("Cancelled"));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(intent, flags);
    }
}
