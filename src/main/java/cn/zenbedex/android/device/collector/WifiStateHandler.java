package cn.zenbedex.android.device.collector;

import android.net.wifi.WifiManager;

import cn.zenbedex.android.shell.inter.InvokeHandler;

class WifiStateHandler implements InvokeHandler {

    public WifiStateHandler(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    final WifiManager wifiManager;

    /**
     * The boolean is boxed into Boolean. A null wifiManager throws NullPointerException here.
     */
    public Boolean isEnabled() {
        return wifiManager.isWifiEnabled();
    }

    @Override
    public Object invoke() {
        return isEnabled();
    }
}
