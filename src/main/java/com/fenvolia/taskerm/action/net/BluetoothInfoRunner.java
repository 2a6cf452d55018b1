/*
 * Runs Bluetooth Info. execute chooses a branch from the info type: look up one bonded device,
 * list the bonded set, or scan, with outputs wrapping each device as an OutputBluetoothDevice. A
 * scan registers a receiver for found devices and runs discovery while the calling thread sleeps.
 * It then stops discovery and unregisters in a finally block before returning a copy of what it
 * collected.
 */
package com.fenvolia.taskerm.action.net;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ExecuteService;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.event.net.OutputBluetoothDevice;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;
import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.ErrorResult;
import com.fenvolia.taskerm.util.ResultFactory;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Gives the bonded devices, one bonded device, or the devices that a scan finds in its time.
 */
public final class BluetoothInfoRunner extends ActionExecuteResult<BluetoothInfoArgs> {
    public BluetoothInfoRunner(ExecuteService service, ActionContext action, Bundle taskVars, ActionBase<BluetoothInfoArgs, ?, ?> actionBase) {
        super(service, action, taskVars, actionBase);
    }

    @Override
    public ActionResult execute(BluetoothInfoArgs input) {
        BluetoothAdapter adapter = BluetoothDevices.adapter(getService());
        switch (input.getInfoTypeNotNull()) {
            case Device:
                BluetoothDevice device = input.getDevice() == null ? null : BluetoothDevices.bonded(getService(), input.getDevice());
                return device == null ? new ErrorResult("No bonded device " + input.getDevice()) : ResultFactory.success(new OutputBluetoothDevice(device));
            case Scan:
                // The scan time defaults to 5 s.
                return ResultFactory.success(outputs(scan(adapter, input.getTimeout() == null ? 5 : input.getTimeout())));
            default:
                // Bonded and a null type both end up here.
                return ResultFactory.success(outputs(adapter.getBondedDevices()));
        }
    }

    private Set<BluetoothDevice> scan(BluetoothAdapter adapter, int seconds) {
        Set<BluetoothDevice> found = new LinkedHashSet<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The receiver runs on another thread while this one sleeps, so both sides use the
                // set's lock.
                synchronized (found) {
                    // LinkedHashSet keeps the order of discovery and drops repeats of the same
                    // device.
                    found.add(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
                }
            }
        };
        // The receiver is registered before discovery starts so that no early ACTION_FOUND
        // broadcast is missed.
        getService().registerReceiver(receiver, new IntentFilter(BluetoothDevice.ACTION_FOUND), Context.RECEIVER_EXPORTED);
        try {
            adapter.startDiscovery();
            // The long multiply keeps large times from overflowing int; for example, 5 s sleeps
            // for 5000 ms.
            Thread.sleep(seconds * 1000L);
        } catch (InterruptedException e) {
            // On interrupt the flag is restored and the devices found so far are returned.
            Thread.currentThread().interrupt();
        } finally {
            // This runs on every path, so discovery never outlives the call and the receiver is
            // always removed.
            adapter.cancelDiscovery();
            getService().unregisterReceiver(receiver);
        }
        synchronized (found) {
            return new LinkedHashSet<>(found);
        }
    }

    private static OutputBluetoothDevice[] outputs(Set<BluetoothDevice> devices) {
        List<OutputBluetoothDevice> outputs = new ArrayList<>();
        for (BluetoothDevice device : devices) {
            outputs.add(new OutputBluetoothDevice(device));
        }
        // The array follows the set's order, and an empty set gives an empty array.
        return outputs.toArray(new OutputBluetoothDevice[0]);
    }
}
