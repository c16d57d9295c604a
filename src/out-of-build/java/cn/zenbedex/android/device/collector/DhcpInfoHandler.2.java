package cn.zenbedex.android.device.collector;

import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import cn.zenbedex.android.shell.inter.InvokeHandler;

/**
 * Exposes the DHCP info of the given WifiManager through InvokeHandler.invoke().
 */
class DhcpInfoHandler implements InvokeHandler {

    final WifiManager wifiManager;

    /**
     * A null manager is only detected when getDhcpInfo() runs.
     */
    public DhcpInfoHandler(WifiManager manager) {
        wifiManager = manager;
    }

    public DhcpInfo getDhcpInfo() {
        return wifiManager.getDhcpInfo();
    }

    @Override
    public Object invoke() {
        return getDhcpInfo();
    }
}
