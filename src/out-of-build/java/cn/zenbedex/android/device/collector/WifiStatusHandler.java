package cn.zenbedex.android.device.collector;

import android.content.Context;
import android.net.wifi.WifiManager;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

final class WifiStatusHandler implements ThrowingSupplier {
    private final Context context;
    private final WifiManager wifiManager;

    private WifiStatusHandler(Context context, WifiManager wifiManager) {
        this.context = context;
        this.wifiManager = wifiManager;
    }

    /**
     * Both the context and the manager are stored as given; neither is checked for null here.
     */
    public static WifiStatusHandler create(Context context, WifiManager wifiManager) {
        return new WifiStatusHandler(context, wifiManager);
    }

    @Override
    public Object get() {
        // Queried on every call, never cached.
        return DeviceInfo.getWifiStatus(context, wifiManager);
    }
}
