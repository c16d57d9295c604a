package cn.zenbedex.android.deviceid;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

import android.content.Context;

final class ContextProbe implements ThrowingSupplier {
    private Context context;

    private ContextProbe(Context context) {

        this.context = context;
    }

    /**
     * Each call builds a new probe bound to this context.
     */
    public static ContextProbe create(Context context) {
        return new ContextProbe(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.readContext(context);
    }
}
