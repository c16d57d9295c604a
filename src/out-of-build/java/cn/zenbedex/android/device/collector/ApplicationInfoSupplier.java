package cn.zenbedex.android.device.collector;

import android.content.Context;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

/**
 * Supplier that reads the application info through the stored context each time get is called.
 */
final class ApplicationInfoSupplier implements ThrowingSupplier {
    private Context context;

    private ApplicationInfoSupplier(Context context) {
        this.context = context;
    }

    public static ApplicationInfoSupplier create(Context context) {
        return new ApplicationInfoSupplier(context);
    }

    @Override
    public Object get() {
        return DeviceInfo.getApplicationInfo(context);
    }
}
