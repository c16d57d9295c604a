package cn.zenbedex.android.device.collector;

import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import cn.zenbedex.android.shell.inter.InvokeHandler;

/**
 * Wraps the WifiManager DHCP lookup so it can run through the InvokeHandler interface.
 */
class DhcpInfoHandler implements InvokeHandler {
    final WifiManager wifiManager;

    /**
     * A null manager is only detected when getDhcpInfo() runs.
     */
    public DhcpInfoHandler(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    public DhcpInfo getDhcpInfo() {
        return wifiManager.getDhcpInfo();
    }

    @Override
    public Object invoke() {
        return getDhcpInfo();
    }
}
