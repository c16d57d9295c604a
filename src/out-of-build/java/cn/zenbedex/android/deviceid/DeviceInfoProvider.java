/*
 * Adapts a Context into a ThrowingSupplier whose get delegates to DeviceInfoCollector.collect on
 * every call, so nothing is cached between calls.
 */
package cn.zenbedex.android.deviceid;

import android.content.Context;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

final class DeviceInfoProvider implements ThrowingSupplier {

    private final Context context;

    private DeviceInfoProvider(Context context) {
        this.context = context;
    }

    /**
     * This is the only way to create an instance, since the constructor is private.
     */
    public static DeviceInfoProvider create(Context context) {
        return new DeviceInfoProvider(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.collect(context);
    }
}
