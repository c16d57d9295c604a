/*
 * Calls the probe's onConnected on the executor with the name and binder from the bind callback,
 * and turns any throwable it raises into a failure report to the listener.
 */
package cn.zenbedex.android.bind.service;

import android.content.ComponentName;
import android.os.IBinder;

class ConnectTask implements Runnable {

    final CarrierProbe carrier;
    final ComponentName name;
    final IBinder binder;

    public ConnectTask(CarrierProbe carrier, ComponentName name, IBinder binder) {
        this.carrier = carrier;
        this.name = name;
        this.binder = binder;
    }

    @Override
    public void run() {
        try {
            carrier.probe.onConnected(name, binder);
        } catch (Throwable ignored) {
            if(carrier.probe.listener != null) ConfigProbe.notifyFailure(carrier.probe);
        }
    }
}
