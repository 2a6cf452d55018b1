/*
 * Hosts one GenericActionActivity's work. It reads the action and the request id from the intent,
 * takes the waiting emitter stored for that id, and runs the action's work on an io thread. The
 * activity finishes whether the work succeeds or fails. It also passes activity results and
 * permission answers back to the same action object.
 */
package com.fenvolia.taskerm.genericaction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.schedulers.Schedulers;

import com.fenvolia.taskerm.util.ActionResult;

/**
 * The activity in which a GenericActionActivity runs; it finishes with the work.
 */
public class ActivityGenericAction extends Activity {
    static final String EXTRA_ACTION = "action";
    static final String EXTRA_REQUEST = "request";

    private GenericActionActivity action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        action = getIntent().getParcelableExtra(EXTRA_ACTION);
        // remove both looks up the emitter and drops it from the map. Request ids start at 1, so a
        // missing extra (default 0) finds no emitter, and the result is then dropped while the
        // activity still finishes.
        SingleEmitter<ActionResult> emitter = GenericActionActivity.waiting.remove(getIntent().getIntExtra(EXTRA_REQUEST, 0));
        action.onCreate(this);
        // defer calls execute on the io thread at subscription time, so the work's own setup does
        // not run on the main thread.
        Single.defer(() -> action.execute$app_marketNoTrialRelease(this)).subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    if (emitter != null) {
                        emitter.onSuccess(result);
                    }
                    // finish must run on the UI thread, while the result arrives on whatever
                    // thread the work's Single used.
                    runOnUiThread(this::finish);
                }, error -> {
                    if (emitter != null) {
                        emitter.onError(error);
                    }
                    runOnUiThread(this::finish);
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        action.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the permissions action takes the answer; for any other action it is ignored.
        if (action instanceof GenericActionActivityRequestMissingPermissions) {
            ((GenericActionActivityRequestMissingPermissions) action).onRequestPermissionsResult(permissions, grantResults);
        }
    }
}
