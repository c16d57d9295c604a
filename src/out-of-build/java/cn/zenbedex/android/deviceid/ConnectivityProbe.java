package cn.zenbedex.android.deviceid;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

import android.content.Context;
import android.net.ConnectivityManager;

final class ConnectivityProbe implements ThrowingSupplier {
    private final Context context;
    private final ConnectivityManager connectivityManager;

    private ConnectivityProbe(Context context, ConnectivityManager connectivityManager){
        this.context = context;
        this.connectivityManager = connectivityManager;
    }

    /**
     * The constructor is private, so instances come only from this factory, which stores both
     * references as given.
     */
    public static ConnectivityProbe create(Context context,
                                               ConnectivityManager connectivityManager){
        return new ConnectivityProbe(context, connectivityManager);
    }

    @Override
    public Object get(){
        return DeviceInfoCollector.readConnectivity(context, connectivityManager);
    }
}
