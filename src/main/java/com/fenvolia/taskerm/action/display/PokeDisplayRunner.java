/*
 * Runs the poke display action: execute asks the executing service's PowerManager for a
 * bright-screen wake lock that also wakes the device, and acquires it with a timeout so the system
 * lets it go by itself.
 */
package com.fenvolia.taskerm.action.display;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ExecuteService;

import android.os.Bundle;
import android.os.PowerManager;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;
import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.SuccessResult;

/**
 * Turns the screen on and keeps it on for the time given (500 ms when unset).
 */
public final class PokeDisplayRunner extends ActionExecuteResult<PokeDisplayState> {
    public PokeDisplayRunner(ExecuteService service, ActionContext action, Bundle taskVars, ActionBase<PokeDisplayState, ?, ?> actionBase) {
        super(service, action, taskVars, actionBase);
    }

    @Override
    public ActionResult execute(PokeDisplayState input) {
        PowerManager power = getService().getSystemService(PowerManager.class);
        // ACQUIRE_CAUSES_WAKEUP is what lights a dark screen; without it the bright lock would
        // only keep an already lit screen on.
        PowerManager.WakeLock lock = power.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "autoplay:poke");
        // The timed acquire lapses on its own, so the runner never releases the lock; a null time
        // gives 500 ms, and a time of 3000 keeps the screen lit for three seconds.
        lock.acquire(input.getTime() == null ? 500 : input.getTime());
        return new SuccessResult();
    }
}
