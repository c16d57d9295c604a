package cn.zenbedex.android.device.collector;

import android.net.wifi.WifiManager;

import cn.zenbedex.android.shell.inter.InvokeHandler;

/**
 * Reports whether Wi-Fi is switched on, through the InvokeHandler interface.
 */
class WifiEnabledHandler implements InvokeHandler {

    final WifiManager wifiManager;

    public WifiEnabledHandler(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    public Boolean isEnabled() {
        return wifiManager.isWifiEnabled();
    }

	@Override
	public Object invoke() {
		return isEnabled();
	}
}
