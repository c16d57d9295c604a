/*
 * Adapts DeviceInfo.getWifiMac to ThrowingSupplier by binding the Context and WifiManager given to
 * create, which are passed unchanged on every lookup; get and getMacAddress return the same
 * result.
 */
package cn.zenbedex.android.device.collector;

import android.content.Context;
import android.net.wifi.WifiManager;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

final class WifiMacSupplier implements ThrowingSupplier {

    private final Context context;

    private final WifiManager wifiManager;

    private WifiMacSupplier(Context context, WifiManager manager) {
        this.context = context;
        wifiManager = manager;
    }

    public static WifiMacSupplier create(Context context, WifiManager manager) {
        return new WifiMacSupplier(context, manager);
    }

    /**
     * Nothing is cached here: each call asks DeviceInfo again.
     */
    public String getMacAddress() {
        return DeviceInfo.getWifiMac(context, wifiManager);
    }

    @Override
    public Object get() throws Throwable {
        return getMacAddress();
    }
}
