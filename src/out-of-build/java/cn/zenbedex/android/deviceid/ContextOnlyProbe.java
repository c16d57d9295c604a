package cn.zenbedex.android.deviceid;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

import android.content.Context;

final  class ContextOnlyProbe implements ThrowingSupplier {

    private Context context;

    private ContextOnlyProbe(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new probe bound to this context.
     */
    public static ContextOnlyProbe create(Context context){
        return new ContextOnlyProbe(context);
    }

    @Override
    public Object get(){
        return DeviceInfoCollector.readContextOnly(context);
    }
}
