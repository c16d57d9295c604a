/*
 * Receives the bind callback for a ConfigProbe and queues a ConnectTask with the name and binder
 * on that probe's executor, so onConnected runs there; a disconnect does nothing.
 */
package cn.zenbedex.android.bind.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class CarrierProbe implements ServiceConnection {

    final ConfigProbe probe;

    public CarrierProbe(ConfigProbe probe) {
        this.probe = probe;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        ConfigProbe.runOn(probe, new ConnectTask(this, name, binder));
    }

    @Override
    public void onServiceDisconnected(final ComponentName name) {

    }

}
