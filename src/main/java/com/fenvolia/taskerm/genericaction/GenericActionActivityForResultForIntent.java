package com.fenvolia.taskerm.genericaction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.SuccessResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Starts an intent for its result from an activity of its own, and answers success when the
 * started activity returns OK, else fails with "Cancelled".
 */
public class GenericActionActivityForResultForIntent extends Activity {
    private static final AtomicInteger ids = new AtomicInteger();
    private static final Map<Integer, SingleEmitter<ActionResult>> waiting = new ConcurrentHashMap<>();
    private Intent intent;

    public GenericActionActivityForResultForIntent() {
    }

    public GenericActionActivityForResultForIntent(Intent intent) {
        this.intent = intent;
    }

    public Single<ActionResult> run(Context context) {
        return Single.create(emitter -> {
            int id = ids.incrementAndGet();
            waiting.put(id, emitter);
            context.startActivity(new Intent(context, GenericActionActivityForResultForIntent.class)
                    .putExtra("intent", intent).putExtra("id", id).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent target = getIntent().getParcelableExtra("intent");
            startActivityForResult(target.setFlags(0), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        SingleEmitter<ActionResult> emitter = waiting.remove(getIntent().getIntExtra("id", 0));
        if (emitter != null) {
            if (resultCode == RESULT_OK) {
                emitter.onSuccess(new SuccessResult());
            } else {
                emitter.onError(new IllegalStateException("Cancelled"));
            }
        }
        finish();
    }
}
