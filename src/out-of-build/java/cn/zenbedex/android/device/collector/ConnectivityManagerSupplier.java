package cn.zenbedex.android.device.collector;

import android.content.Context;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

/**
 * Supplier that looks up the connectivity manager from the stored context each time get is called.
 */
final class ConnectivityManagerSupplier
        implements ThrowingSupplier
{
    private final Context context;

    private ConnectivityManagerSupplier(Context context)
    {
        this.context = context;
    }

    public static ConnectivityManagerSupplier create(Context context)
    {
        return new ConnectivityManagerSupplier(context);
    }

    @Override
    public Object get()
    {
        return DeviceInfo.getConnectivityManager(context);
    }

}
