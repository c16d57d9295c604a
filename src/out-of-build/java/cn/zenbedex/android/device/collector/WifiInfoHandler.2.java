package cn.zenbedex.android.device.collector;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import cn.zenbedex.android.shell.inter.InvokeHandler;

/**
 * Wraps a Wi-Fi manager so invoke yields its current connection info; a null manager throws.
 */
class WifiInfoHandler implements InvokeHandler
{
    final WifiManager manager;

    public WifiInfoHandler(WifiManager manager)
    {
        this.manager = manager;
    }

    public WifiInfo connectionInfo()  {
        return manager.getConnectionInfo();
    }

    @Override
    public Object invoke() {
        return connectionInfo();
    }

}
