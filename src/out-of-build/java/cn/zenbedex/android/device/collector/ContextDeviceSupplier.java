/*
 * Keeps the Context given to of and passes it to DeviceInfo.collectContext on every get call, so
 * nothing is collected until get runs.
 */
package cn.zenbedex.android.device.collector;

import android.content.Context;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

final class ContextDeviceSupplier implements ThrowingSupplier {

    private Context context;

    private ContextDeviceSupplier(final Context context) {
        this.context = context;
    }

    public static ContextDeviceSupplier of(Context context) {
        return new ContextDeviceSupplier(context);
    }

    @Override
    public Object get() {
        return DeviceInfo.collectContext(context);
    }
}
