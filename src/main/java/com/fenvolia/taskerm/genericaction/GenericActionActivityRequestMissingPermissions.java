/*
 * Asks the user for those of its permissions that are not granted yet, from inside
 * ActivityGenericAction. execute first checks each permission. If all are granted, it answers
 * success at once without any prompt. Otherwise it requests only the missing ones and keeps the
 * emitter, which ActivityGenericAction's onRequestPermissionsResult later completes through this
 * object. Either way the Single succeeds, and a denial is carried as an ErrorResult rather than as
 * an error.
 */
package com.fenvolia.taskerm.genericaction;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.ErrorResult;
import com.fenvolia.taskerm.util.SuccessResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the user, from the app's generic action activity, for the permissions not granted yet;
 * answers success when all are granted then.
 */
public final class GenericActionActivityRequestMissingPermissions extends GenericActionActivity {
    public static final Parcelable.Creator<GenericActionActivityRequestMissingPermissions> CREATOR = new Parcelable.Creator<GenericActionActivityRequestMissingPermissions>() {
        @Override
        public GenericActionActivityRequestMissingPermissions createFromParcel(Parcel in) {
            // Reads the same string array that writeToParcel writes.
            return new GenericActionActivityRequestMissingPermissions(in.createStringArray());
        }

        @Override
        public GenericActionActivityRequestMissingPermissions[] newArray(int size) {
            return new GenericActionActivityRequestMissingPermissions[size];
        }
    };

    private final String[] permissions;
    private SingleEmitter<ActionResult> emitter;

    public GenericActionActivityRequestMissingPermissions(String[] permissions) {
        super("RequestMissingPermissions");
        this.permissions = permissions;
    }

    @Override
    public Single<ActionResult> execute$app_marketNoTrialRelease(ActivityGenericAction context) {
        // Collects the permissions the app does not hold yet. For example, if it holds CAMERA but
        // not RECORD_AUDIO, only RECORD_AUDIO is asked for.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // Nothing to ask, so no prompt is shown and the emitter stays unset.
            return Single.just(new SuccessResult());
        }
        return Single.create(emitter -> {
            this.emitter = emitter;
            // The request must be made on the UI thread. Its request code 1 is not checked when
            // the answer comes back.
            context.runOnUiThread(() -> context.requestPermissions(missing.toArray(new String[0]), 1));
        });
    }

    /**
     * The answer to the request, as ActivityGenericAction hands it on.
     */
    public void onRequestPermissionsResult(String[] asked, int[] results) {
        List<String> denied = new ArrayList<>();
        // results runs in parallel with asked. For example, asked CAMERA and RECORD_AUDIO with
        // results granted and denied leaves only RECORD_AUDIO in denied.
        for (int i = 0; i < asked.length; i++) {
            if (results[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(asked[i]);
            }
        }
        // A denial still completes with onSuccess, carrying an ErrorResult such as "Not granted:
        // android.permission.RECORD_AUDIO", so subscribers must inspect the result rather than the
        // error path.
        emitter.onSuccess(denied.isEmpty() ? new SuccessResult() : new ErrorResult("Not granted: " + String.join(", ", denied)));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeStringArray(permissions);
    }
}
