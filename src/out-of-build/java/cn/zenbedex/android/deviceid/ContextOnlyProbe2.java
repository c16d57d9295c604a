package cn.zenbedex.android.deviceid;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

import android.content.Context;

final  class ContextOnlyProbe2 implements ThrowingSupplier {

    private Context context;

    private ContextOnlyProbe2(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new probe bound to this context.
     */
    public static ContextOnlyProbe2 create(Context context){
        return new ContextOnlyProbe2(context);
    }

    @Override
    public Object get(){
        return DeviceInfoCollector.readContextOnly2(context);
    }
}
