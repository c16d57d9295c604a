package cn.zenbedex.android.device.collector;

import android.content.Context;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

/**
 * Supplier that fetches the Wi-Fi manager through the stored context on every get, with no
 * caching.
 */
final class WifiManagerSupplier
        implements ThrowingSupplier
{
    private final Context context;

    private WifiManagerSupplier(Context context)
    {
        this.context = context;
    }

    public static WifiManagerSupplier create(Context context)
    {
        return new WifiManagerSupplier(context);
    }

    @Override
    public Object get()
    {
        return DeviceInfo.getWifiManager(context);
    }

}
