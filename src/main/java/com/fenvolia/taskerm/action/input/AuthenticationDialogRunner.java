/*
 * Runs the authentication action: execute picks the biometric prompt or the system's
 * confirm-credential screen, waits on either as a Single with a timeout, and turns the outcome
 * into a success, an error or a string variable. Any error or timeout in the Single becomes false
 * rather than a failure. biometric shows the prompt on the main thread, and the emitter's
 * cancellable cancels it when the wait ends early.
 */
package com.fenvolia.taskerm.action.input;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionSpecs;
import selvevio.yamus.autoplay.ExecuteService;

import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import io.reactivex.Single;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.genericaction.GenericActionActivityForResultForIntent;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;
import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.ErrorResult;
import com.fenvolia.taskerm.util.ResultFactory;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Asks the user to authenticate with the device credential or biometrics, within the attempts and
 * the timeout, and gives whether they did in the result variable.
 */
public final class AuthenticationDialogRunner extends ActionExecuteResult<AuthenticationDialogArgs> {
    public AuthenticationDialogRunner(ExecuteService service, ActionContext action, Bundle taskVars, ActionBase<AuthenticationDialogArgs, ?, ?> actionBase) {
        super(service, action, taskVars, actionBase);
    }

    @Override
    public ActionResult execute(AuthenticationDialogArgs input) {
        Single<Boolean> authentication;
        if (ActionSpecs.getAuthenticationType(input.getType() == null ? 0 : input.getType()) == AuthenticationType.Biometric) {
            authentication = biometric(input);
        } else {
            Intent intent = getService().getSystemService(KeyguardManager.class).createConfirmDeviceCredentialIntent(input.getTitle(), input.getDescription());
            // createConfirmDeviceCredentialIntent returns null when the device has no secure lock
            // screen, so there is nothing to confirm.
            if (intent == null) {
                return new ErrorResult("No screen lock is set");
            }
            // Every emitted activity result maps to true; only an error from the activity Single
            // yields false, through onErrorReturnItem below.
            authentication = new GenericActionActivityForResultForIntent(intent).run(getService()).map(result -> true);
        }
        // Null timeout means 10 seconds. Timing out disposes the Single, which on the biometric
        // path cancels the prompt, and onErrorReturnItem turns the timeout or any other error into
        // false.
        boolean authenticated = authentication.timeout(input.getTimeout() == null ? 10 : input.getTimeout(), TimeUnit.SECONDS)
                .onErrorReturnItem(false).blockingGet();
        String variable = input.getResultVariable();
        // Without a variable the outcome is the result itself: success with no output, or an
        // error.
        if (variable == null || variable.isEmpty()) {
            return authenticated ? ResultFactory.success(null) : new ErrorResult("Not authenticated");
        }
        Bundle vars = new Bundle();
        // A leading % is added when missing, so "auth" and "%auth" both set %auth to "true" or
        // "false".
        vars.putString(variable.startsWith("%") ? variable : "%" + variable, String.valueOf(authenticated));
        return ResultFactory.success(vars);
    }

    private Single<Boolean> biometric(AuthenticationDialogArgs input) {
        return Single.create(emitter -> new Handler(Looper.getMainLooper()).post(() -> {
            CancellationSignal cancel = new CancellationSignal();
            emitter.setCancellable(cancel::cancel);
            AtomicInteger failures = new AtomicInteger();
            // Failed reads, such as an unrecognised fingerprint, count against this limit; null
            // means 3.
            int attempts = input.getAttempts() == null ? 3 : input.getAttempts();
            BiometricPrompt.Builder builder = new BiometricPrompt.Builder(getService())
                    .setTitle(input.getTitle())
                    .setConfirmationRequired(!Boolean.FALSE.equals(input.getConfirmationRequired()));
            if (input.getSubtitle() != null) {
                builder.setSubtitle(input.getSubtitle());
            }
            if (input.getDescription() != null) {
                builder.setDescription(input.getDescription());
            }
            // The platform builder rejects a negative button combined with the device credential
            // option, so the cancel button is only added when the credential is not allowed;
            // pressing it completes with false.
            if (Boolean.TRUE.equals(input.getDeviceCredentialAllowed())) {
                builder.setDeviceCredentialAllowed(true);
            } else {
                builder.setNegativeButton(input.getCancelText() == null ? getService().getString(android.R.string.cancel) : input.getCancelText(),
                        getService().getMainExecutor(), (dialog, which) -> emitter.onSuccess(false));
            }
            builder.build().authenticate(cancel, getService().getMainExecutor(), new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                    emitter.onSuccess(true);
                }

                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    // Errors, including the cancel after a timeout or the attempt limit, complete
                    // with false; RxJava ignores a second onSuccess once the Single has finished.
                    emitter.onSuccess(false);
                }

                @Override
                public void onAuthenticationFailed() {
                    // With 3 attempts, the third failed read cancels the prompt and completes with
                    // false; earlier failures leave it open for another try.
                    if (failures.incrementAndGet() >= attempts) {
                        cancel.cancel();
                        emitter.onSuccess(false);
                    }
                }
            });
        }));
    }
}
