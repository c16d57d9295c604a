package cn.zenbedex.android.deviceid;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

import android.content.Context;

final class ContextFieldProbe implements ThrowingSupplier {
    private final Context context;

    private ContextFieldProbe(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new probe bound to the given context.
     */
    public static ContextFieldProbe create(Context context){
        return new ContextFieldProbe(context);
    }
    @Override
    public Object get() {
        return DeviceInfoCollector.readContextField(context);
    }
}
