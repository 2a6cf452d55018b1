package com.fenvolia.taskerm.genericaction;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import com.fenvolia.taskerm.util.ActionResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Work of an action that needs an activity of its own: run starts ActivityGenericAction with this
 * object, which executes it there and answers with its result.
 */
public abstract class GenericActionActivity implements Parcelable {
    private static final AtomicInteger ids = new AtomicInteger();
    static final Map<Integer, SingleEmitter<ActionResult>> waiting = new ConcurrentHashMap<>();

    private final String id;

    public GenericActionActivity(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * Called from the activity's onCreate, on the main thread.
     */
    public void onCreate(ActivityGenericAction activityGenericAction) {
    }

    /**
     * A result for an activity that the work started from the activity.
     */
    public void onActivityResult(ActivityGenericAction activityGenericAction, int requestCode, int resultCode, Intent data) {
    }

    /**
     * The work, run off the main thread while the activity shows.
     */
    public abstract Single<ActionResult> execute$app_marketNoTrialRelease(ActivityGenericAction context);

    public Single<ActionResult> run(Context context) {
        return Single.create(emitter -> {
            int request = ids.incrementAndGet();
            waiting.put(request, emitter);
            context.startActivity(new Intent(context, ActivityGenericAction.class)
                    .putExtra(ActivityGenericAction.EXTRA_ACTION, this).putExtra(ActivityGenericAction.EXTRA_REQUEST, request)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
    }
}
