package com.fenvolia.taskerm.genericaction;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import io.reactivex.Single;

import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.SuccessResult;

/**
 * Opens the system screen where the user lets this app draw over other apps, and answers when the
 * user comes back.
 */
public final class GenericActionActivityRequestDrawOverlayPermissions {
    public Single<ActionResult> run(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        return new GenericActionActivityForResultForIntent(intent).run(context).onErrorReturnItem(new SuccessResult());
    }
}
