package com.fenvolia.taskerm.action.net;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ExecuteService;

import android.os.Bundle;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;
import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.ErrorResult;
import com.fenvolia.taskerm.util.ResultFactory;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Pings the host the number of times given and puts the average, minimum and maximum round trip
 * in milliseconds into the variables given.
 */
public final class PingRunner extends ActionExecuteResult<PingArgs> {
    private static final int TIMEOUT = 5000;

    public PingRunner(ExecuteService service, ActionContext action, Bundle taskVars, ActionBase<PingArgs, ?, ?> actionBase) {
        super(service, action, taskVars, actionBase);
    }

    @Override
    public ActionResult execute(PingArgs input) {
        int count = input.getCount() == null ? 1 : input.getCount();
        double total = 0;
        double min = Double.MAX_VALUE;
        double max = 0;
        try {
            InetAddress host = InetAddress.getByName(input.getHost());
            for (int i = 0; i < count; i++) {
                long start = System.nanoTime();
                if (!host.isReachable(TIMEOUT)) {
                    return new ErrorResult(input.getHost() + " didn't answer");
                }
                double millis = (System.nanoTime() - start) / 1e6;
                total += millis;
                min = Math.min(min, millis);
                max = Math.max(max, millis);
            }
        } catch (IOException e) {
            return new ErrorResult(e);
        }
        Bundle vars = new Bundle();
        put(vars, input.getAverageVariable(), total / count);
        put(vars, input.getMinVariable(), min);
        put(vars, input.getMaxVariable(), max);
        return ResultFactory.success(vars);
    }

    private static void put(Bundle vars, String variable, double millis) {
        if (variable != null && !variable.isEmpty()) {
            vars.putString(variable.startsWith("%") ? variable : "%" + variable, String.format(java.util.Locale.ROOT, "%.3f", millis));
        }
    }
}
