package cn.zenbedex.android.device.collector;

import android.content.Context;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

final class ContextStatusHandler implements ThrowingSupplier {
    private Context context;

    private ContextStatusHandler(Context context) {
        this.context = context;
    }

    public static ContextStatusHandler create(Context context) {
        return new ContextStatusHandler(context);
    }

    @Override
    public Object get() {
        // Status is read when get() runs, so repeated calls may return different results.
        return DeviceInfo.getContextStatus(context);
    }
}
