package cn.zenbedex.android.device.collector;

import android.content.Context;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

/**
 * Keeps the given Context. Each get reads network info again, and earlier results are not reused.
 */
final class NetworkInfoProvider2 implements ThrowingSupplier {

    private final Context context;

    private NetworkInfoProvider2(Context context) {
        this.context = context;
    }

    public static NetworkInfoProvider2 create(Context context) {
        return new NetworkInfoProvider2(context);
    }

    @Override
    public Object get() {
        return DeviceInfo.getNetworkInfo(this.context);
    }

}
