package cn.zenbedex.android.device.collector;

import android.content.Context;
import android.net.ConnectivityManager;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

/**
 * Keeps the context and caller-supplied connectivity manager; each get() collects Wi-Fi info
 * again, nothing is cached between calls.
 */
final class WifiInfoFactory implements ThrowingSupplier {

    public static WifiInfoFactory create(Context context, ConnectivityManager connectivityManager) {
        return new WifiInfoFactory(context, connectivityManager);
    }

    private final Context context;
    private final ConnectivityManager connectivityManager;

    private WifiInfoFactory(Context context, ConnectivityManager connectivityManager) {
        this.context = context;
        this.connectivityManager = connectivityManager;
    }

    @Override
    public Object get() {
        return InfoCollector.getWifiInfo(
                context, connectivityManager);
    }

}
