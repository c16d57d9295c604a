package cn.zenbedex.android.deviceid;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

import android.content.Context;

final  class ContextOnlyProbe3 implements ThrowingSupplier {
    private Context context;

    private ContextOnlyProbe3(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new probe bound to this context.
     */
    public static ContextOnlyProbe3 create(Context context) {
        return new ContextOnlyProbe3(context);
    }

    @Override
    public Object get(){
        return DeviceInfoCollector.readContextOnly3(context);
    }
}
