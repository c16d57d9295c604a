package cn.zenbedex.android.device.collector;

import android.net.wifi.WifiManager;

import cn.zenbedex.android.shell.inter.InvokeHandler;

/**
 * Wraps the Wi-Fi enabled check as an InvokeHandler, so it can be called through invoke().
 */
class WifiEnabledHandler2 implements InvokeHandler {

    final WifiManager wifiManager;

    public WifiEnabledHandler2(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    /**
     * 判断Wifi是否可用
     */
    public Boolean isWifiEnabled() {
        // Read on every call and never cached; a null manager fails here, not in the constructor.
        return wifiManager.isWifiEnabled();
    }

    @Override
    public Object invoke() {
        return isWifiEnabled();
    }
}
