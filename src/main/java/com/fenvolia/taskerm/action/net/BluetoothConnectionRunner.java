/*
 * Runs Bluetooth Connection. execute finds the bonded device through BluetoothDevices, then either
 * calls the device's removeBond by reflection or, for connect and disconnect, gets the A2DP and
 * then the headset profile proxy through proxy and invokes the matching method on each by
 * reflection. Reflection failures, timeouts and other runtime failures become an ErrorResult, and
 * success outputs the device.
 */
package com.fenvolia.taskerm.action.net;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ExecuteService;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.os.Bundle;

import io.reactivex.Single;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.event.net.OutputBluetoothDevice;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;
import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.ErrorResult;
import com.fenvolia.taskerm.util.ResultFactory;

import java.util.concurrent.TimeUnit;

/**
 * Connects a bonded device's audio profiles, disconnects them, or unbonds the device, through the
 * system's own (hidden) profile and device calls.
 */
public final class BluetoothConnectionRunner extends ActionExecuteResult<BluetoothConnectionArgs> {
    public BluetoothConnectionRunner(ExecuteService service, ActionContext action, Bundle taskVars, ActionBase<BluetoothConnectionArgs, ?, ?> actionBase) {
        super(service, action, taskVars, actionBase);
    }

    @Override
    public ActionResult execute(BluetoothConnectionArgs input) {
        String name = input.getDevice();
        // A null name skips the lookup, which needs a non-null name, and leads to the error below.
        BluetoothDevice device = name == null ? null : BluetoothDevices.bonded(getService(), name);
        if (device == null) {
            return new ErrorResult("No bonded device " + name);
        }
        try {
            if (input.getActionNonNull() == BluetoothConnectionType.Unbond) {
                boolean removed = (Boolean) BluetoothDevice.class.getMethod("removeBond").invoke(device);
                return removed ? ResultFactory.success(new OutputBluetoothDevice(device)) : new ErrorResult("Couldn't unbond " + name);
            }
            String call = input.getActionNonNull() == BluetoothConnectionType.Connect ? "connect" : "disconnect";
            boolean done = false;
            for (int profile : new int[]{BluetoothProfile.A2DP, BluetoothProfile.HEADSET}) {
                // Each proxy waits for its own timeout, 60 s when unset, so one connect or
                // disconnect can block for up to twice that, 120 s by default.
                BluetoothProfile proxy = proxy(profile, input.getTimeout() == null ? 60 : input.getTimeout());
                // The OR makes the action succeed when either profile accepts the call, and the
                // second profile is still tried after the first succeeds.
                done |= (Boolean) proxy.getClass().getMethod(call, BluetoothDevice.class).invoke(proxy, device);
            }
            return done ? ResultFactory.success(new OutputBluetoothDevice(device)) : new ErrorResult("Couldn't " + call + " " + name);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return new ErrorResult(e);
        }
    }

    /**
     * Blocks the calling thread until the system connects the profile proxy; past the timeout,
     * blockingGet throws a RuntimeException, which execute turns into an ErrorResult.
     */
    private BluetoothProfile proxy(int profile, int timeout) {
        return Single.<BluetoothProfile>create(emitter -> BluetoothDevices.adapter(getService()).getProfileProxy(getService(), new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int connected, BluetoothProfile proxy) {
                emitter.onSuccess(proxy);
            }

            @Override
            public void onServiceDisconnected(int disconnected) {
            }
        }, profile)).timeout(timeout, TimeUnit.SECONDS).blockingGet();
    }
}
