/*
 * Stores a Context so the DeviceInfo.collect call runs only when a ThrowingSupplier caller invokes
 * get().
 */
package cn.zenbedex.android.device.collector;

import android.content.Context;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

final class ContextSupplier implements ThrowingSupplier {

    private final Context context;

    private ContextSupplier(Context context) {
        this.context = context;
    }

    public static ContextSupplier create(Context context) {
        return new ContextSupplier(context);
    }

    @Override
    public Object get() {
        return DeviceInfo.collect(context);
    }
}
