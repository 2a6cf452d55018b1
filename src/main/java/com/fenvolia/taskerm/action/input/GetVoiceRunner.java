/*
 * Builds one recognise-speech intent from the arguments and either launches it as an activity or,
 * when hidden, feeds it to a SpeechRecognizer on the main thread; both paths block this thread
 * with the same timeout. The matches, best first, become GetVoiceOutput, while an empty or null
 * list or any runtime failure, the timeout included, becomes an error result.
 */
package com.fenvolia.taskerm.action.input;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ExecuteService;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import io.reactivex.Single;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.genericaction.GenericActionActivityForResultForIntent;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;
import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.ErrorResult;
import com.fenvolia.taskerm.util.ListUtils;
import com.fenvolia.taskerm.util.ResultFactory;
import com.fenvolia.taskerm.util.SuccessResult;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Recognises speech, through the system's dialog or, hidden, a SpeechRecognizer, and gives what
 * was heard.
 */
public final class GetVoiceRunner extends ActionExecuteResult<GetVoiceArgs> {
    public GetVoiceRunner(ExecuteService service, ActionContext action, Bundle taskVars, ActionBase<GetVoiceArgs, ?, ?> actionBase) {
        super(service, action, taskVars, actionBase);
    }

    @Override
    public ActionResult execute(GetVoiceArgs input) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, Integer.valueOf(1).equals(input.getLanguageModel())
                        ? RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH : RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, input.getMaxResults() == null ? 1 : input.getMaxResults());
        if (input.getTitle() != null) {
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, input.getTitle());
        }
        // An empty language is skipped like a null one, leaving the recognizer's default language.
        if (input.getLanguage() != null && !input.getLanguage().isEmpty()) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, input.getLanguage());
        }
        // One timeout covers the whole recognition, dialog included; null means 30 seconds.
        int timeout = input.getTimeout() == null ? 30 : input.getTimeout();
        try {
            List<String> matches;
            if (ListUtils.isTrue(input.getHidePopup())) {
                // A timeout disposes the Single, whose cancellable destroys the recognizer, and
                // blockingGet throws into the catch below.
                matches = listen(intent).timeout(timeout, TimeUnit.SECONDS).blockingGet();
            } else {
                ActionResult result = new GenericActionActivityForResultForIntent(intent).run(getService()).timeout(timeout, TimeUnit.SECONDS).blockingGet();
                // The cast expects a success result carrying the activity's returned Intent; any
                // other result type throws ClassCastException, which the catch turns into an
                // error.
                Intent data = (Intent) ((SuccessResult) result).getOutput();
                matches = data == null ? null : data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            }
            // Null data or a missing results extra gives a null list, reported like an empty one.
            if (matches == null || matches.isEmpty()) {
                return new ErrorResult("Nothing recognised");
            }
            // The list becomes an array, so GetVoiceOutput's first element is the best match.
            return ResultFactory.success(new GetVoiceOutput(matches.toArray(new String[0])));
        } catch (RuntimeException e) {
            return new ErrorResult(e);
        }
    }

    /**
     * Recognises without a dialog; a SpeechRecognizer lives on the main thread.
     */
    private Single<List<String>> listen(Intent intent) {
        return Single.create(emitter -> new Handler(Looper.getMainLooper()).post(() -> {
            // A SpeechRecognizer must be created and used on the main thread, hence the post.
            SpeechRecognizer recognizer = SpeechRecognizer.createSpeechRecognizer(getService());
            // Destroying is posted too, because the cancel can run on the timeout's thread.
            emitter.setCancellable(() -> new Handler(Looper.getMainLooper()).post(recognizer::destroy));
            recognizer.setRecognitionListener(new RecognitionListener() {
                @Override
                public void onResults(Bundle results) {
                    // Only final results complete the Single; partial results and the other
                    // callbacks are ignored.
                    emitter.onSuccess(results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION));
                }

                @Override
                public void onError(int error) {
                    // The numeric code stays in the message so the error result shows which
                    // SpeechRecognizer error occurred.
                    emitter.onError(new IllegalStateException("Speech recognition error " + error));
                }

                @Override
                public void onReadyForSpeech(Bundle params) {
                }

                @Override
                public void onBeginningOfSpeech() {
                }

                @Override
                public void onRmsChanged(float rmsdB) {
                }

                @Override
                public void onBufferReceived(byte[] buffer) {
                }

                @Override
                public void onEndOfSpeech() {
                }

                @Override
                public void onPartialResults(Bundle partialResults) {
                }

                @Override
                public void onEvent(int eventType, Bundle params) {
                }
            });
            recognizer.startListening(intent);
        }));
    }
}
