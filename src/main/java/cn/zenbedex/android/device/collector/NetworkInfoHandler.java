package cn.zenbedex.android.device.collector;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.zenbedex.android.shell.inter.InvokeHandler;

/**
 * Wraps a connectivity manager so invoke yields its active network info, which is null when no
 * network is active.
 */
class NetworkInfoHandler implements InvokeHandler {

    final ConnectivityManager manager;

    public NetworkInfoHandler(ConnectivityManager manager) {
        this.manager = manager;
    }

    /**
     * Returns null when the device has no active network, so callers must handle null.
     */
    public NetworkInfo getNetworkInfo() {
        return manager.getActiveNetworkInfo();
    }

    @Override
    public Object invoke() {
        return getNetworkInfo();
    }
}
