/*
 * Speaks the input text through a WaveNetClient made from the input's API key, either aloud on an
 * audio stream or into a file. The task either waits for the result or continues at once while the
 * speech runs through the service helper. The latest client is kept in a static field and can be
 * read through getCurrentWaveNet.
 */
package com.fenvolia.taskerm.action.wavenet;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ExecuteService;

import android.content.Context;
import android.os.Bundle;

import io.reactivex.Single;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.action.ApiKeyInput;
import com.fenvolia.taskerm.audio.AudioFocusHelper;
import com.fenvolia.taskerm.helper.HelperExtensions;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;
import com.fenvolia.taskerm.tts.wavenet.ErrorWaveNet;
import com.fenvolia.taskerm.tts.wavenet.FileWaveNetRequest;
import com.fenvolia.taskerm.tts.wavenet.VoiceSpec;
import com.fenvolia.taskerm.tts.wavenet.WaveNetClient;
import com.fenvolia.taskerm.tts.wavenet.WaveNetRequest;
import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.ErrorResult;
import com.fenvolia.taskerm.util.ListUtils;
import com.fenvolia.taskerm.util.ResultPair;
import com.fenvolia.taskerm.util.SuccessResult;

import java.io.File;

public final class SayWavenetExecute extends ActionExecuteResult<SayWavenetInput> {
    public static final Companion Companion = new Companion(null);
    /**
     * Shared by all runs. Each execute overwrites it, so it holds only the most recent client.
     */
    private static WaveNetClient currentWaveNet;

    public SayWavenetExecute(ExecuteService service, ActionContext action, Bundle taskVars, ActionBase<SayWavenetInput, ?, ?> actionBase) {
        super(service, action, taskVars, actionBase);
    }

    public static final void setCurrentWaveNet(WaveNetClient waveNetClient) {
        currentWaveNet = waveNetClient;
    }

    public static final WaveNetClient getCurrentWaveNet() {
        return currentWaveNet;
    }

    @Override
    public ActionResult execute(SayWavenetInput input) {
        Intrinsics.checkParameterIsNotNull(input, "input");
        String apiKey = getApiKey((ApiKeyInput) input);
        WaveNetClient waveNet = new WaveNetClient(apiKey);
        // Stored before the text and voice checks, so even a run that fails for lack of text
        // replaces the previous client.
        currentWaveNet = waveNet;
        String text = input.getText();
        if (text != null) {
            String voice = input.getVoice();
            // With a voice set, a speed of 16 gives 16 / 8 = 2.0 and a pitch of 30 gives 30 - 20 =
            // 10. Each value is then passed to ListUtils.coerceIn with the bounds shown, and a
            // missing setting becomes 1.0 or 0.
            if (voice != null) {
                // a speed setting of 8 is the normal rate
                Float speed = ListUtils.coerceIn((input.getSpeed() != null ? (float) input.getSpeed().intValue() : 8.0f) / 8.0f, 0.25f, 4.0f);
                // a pitch setting of 20 means no change
                Float pitch = ListUtils.coerceIn((input.getPitch() != null ? (float) input.getPitch().intValue() : 20.0f) - 20.0f, -20.0f, 20.0f);
                String file = input.getFile();
                Integer stream = input.getStream();
                Context context = (Context) getService();
                WaveNetRequest waveNetRequest = new WaveNetRequest(context, text, new VoiceSpec(voice), true, null, null, pitch, speed, stream, 48, null);
                Single<ResultPair<Boolean, ErrorWaveNet>> speech;
                if (file == null) {
                    // Focus is requested only when respectAudioFocus is exactly true; null or
                    // false skips the request.
                    AudioFocusHelper audioFocus = Intrinsics.areEqual(input.getRespectAudioFocus(), Boolean.valueOf(true)) ? new AudioFocusHelper(getService()) : null;
                    if (audioFocus != null) {
                        audioFocus.request(stream).blockingGet();
                    }

                    // AudioFocusRelease runs however the speech ends and is given the helper even
                    // when that helper is null.
                    speech = waveNet.speak(waveNetRequest)
                            .doFinally(new AudioFocusRelease(audioFocus));
                } else {
                    // The path is resolved for the action's owner. A null result ends the run with
                    // an error before any speech starts.
                    File dirPath = getService().getSDPath(file, getAction().getOwner(), false, true, false);
                    if (dirPath == null) {
                        return new ErrorResult("File not valid");
                    }
                    speech = waveNet.speakToFile(new FileWaveNetRequest(dirPath, waveNetRequest));
                }

                speech = speech.doFinally(WaveNetRelease.INSTANCE);
                // Only an exact true continues at once: the speech is subscribed through the
                // service helper and success is returned without waiting for its outcome.
                if (Intrinsics.areEqual(input.getContinueImmediately(), Boolean.valueOf(true))) {
                    HelperExtensions.subscribe(getService().serviceHelper, speech, null, 2, null);
                    return new SuccessResult();
                }
                // Otherwise the calling thread blocks until the speech finishes.
                return speech.blockingGet();
            }
            return new ErrorResult("No voice set");
        }
        return new ErrorResult("No text to say");
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void setCurrentWaveNet(WaveNetClient waveNet) {
            SayWavenetExecute.setCurrentWaveNet(waveNet);
        }
    }
}
