/*
 * Wraps a WifiManager so that an InvokeHandler caller gets the current connection info, read fresh
 * from getConnectionInfo on each invoke.
 */
package cn.zenbedex.android.device.collector;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import cn.zenbedex.android.shell.inter.InvokeHandler;

class WifiInfoHandler implements InvokeHandler {
	final WifiManager manager;

	public WifiInfoHandler(WifiManager manager) {
		this.manager = manager;
	}

	public WifiInfo getWifiInfo() {
		return this.manager.getConnectionInfo();
	}

    @Override
    public Object invoke() {
		
        return getWifiInfo();
    }
}
