/*
 * Takes the user to the system settings of one of this app's notification channels, and answers
 * once they come back. It travels to ActivityGenericAction inside a Parcel holding only the
 * channel id. There, execute starts the settings screen and keeps the emitter, and
 * onActivityResult completes it. execute must therefore run before the activity result arrives.
 */
package com.fenvolia.taskerm.genericaction;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.SuccessResult;

/**
 * Opens the system screen of one of the app's notification channels, and answers success when the
 * user comes back from it.
 */
public final class GenericActionActivityConfigureNotificationChannel extends GenericActionActivity {
    /**
     * Rebuilds the action from the one string that writeToParcel writes.
     */
    public static final Parcelable.Creator<GenericActionActivityConfigureNotificationChannel> CREATOR = new Parcelable.Creator<GenericActionActivityConfigureNotificationChannel>() {
        @Override
        public GenericActionActivityConfigureNotificationChannel createFromParcel(Parcel in) {
            return new GenericActionActivityConfigureNotificationChannel(in.readString());
        }

        @Override
        public GenericActionActivityConfigureNotificationChannel[] newArray(int size) {
            return new GenericActionActivityConfigureNotificationChannel[size];
        }
    };

    private final String channelId;
    /**
     * Set by execute on the instance that lives in the activity. It is not written to the Parcel.
     */
    private SingleEmitter<ActionResult> emitter;

    public GenericActionActivityConfigureNotificationChannel(String channelId) {
        super("ConfigureNotificationChannel");
        this.channelId = channelId;
    }

    @Override
    public Single<ActionResult> execute$app_marketNoTrialRelease(ActivityGenericAction context) {
        return Single.create(emitter -> {
            this.emitter = emitter;
            // startActivityForResult runs on the UI thread because execute runs on an io thread.
            // The request code is 1, and onActivityResult here ignores it.
            context.runOnUiThread(() -> context.startActivityForResult(new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                    .putExtra(Settings.EXTRA_CHANNEL_ID, channelId), 1));
        });
    }

    @Override
    public void onActivityResult(ActivityGenericAction context, int requestCode, int resultCode, Intent data) {
        // Every result code, including a cancel, completes with success. data may be null.
        emitter.onSuccess(new SuccessResult(data));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Must stay in step with createFromParcel: one string, the channel id.
        parcel.writeString(channelId);
    }
}
