package cn.zenbedex.android.device.collector;

import android.content.Context;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

/**
 * Defers the DeviceInfo object query until get is called, holding the context.
 */
final class ObjectProbe implements ThrowingSupplier {

    private final Context context;

    private ObjectProbe(Context context) {
        this.context = context;
    }

    public static ObjectProbe of(Context context) {
        return new ObjectProbe(context);
    }

    @Override
    public Object get() {
        return DeviceInfo.queryObject(context);
    }
}
