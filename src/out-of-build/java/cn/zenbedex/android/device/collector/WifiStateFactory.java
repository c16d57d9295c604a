package cn.zenbedex.android.device.collector;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

/**
 * The caller chooses which connectivity and Wi-Fi manager instances are used; they are stored
 * unchanged and every get() queries the Wi-Fi state again.
 */
final class WifiStateFactory implements ThrowingSupplier {

    public static WifiStateFactory create(Context context, ConnectivityManager connectivityManager,
                                   WifiManager wifiManager) {
        return new WifiStateFactory(context, connectivityManager, wifiManager);
    }

    private WifiStateFactory(Context context, ConnectivityManager connectivityManager,
                             WifiManager wifiManager) {
        this.context = context;
        this.connectivityManager = connectivityManager;
        this.wifiManager = wifiManager;
    }

    private Context context;
    private ConnectivityManager connectivityManager;
    private WifiManager wifiManager;

    @Override
    public Object get() {
        return InfoCollector.getWifiState(context,
                connectivityManager, wifiManager);
    }

}
