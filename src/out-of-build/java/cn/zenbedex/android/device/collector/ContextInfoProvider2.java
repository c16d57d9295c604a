package cn.zenbedex.android.device.collector;

import android.content.Context;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

/**
 * Keeps the given Context for as long as this provider lives.
 */
final class ContextInfoProvider2 implements ThrowingSupplier {

    private final Context context;

    private ContextInfoProvider2(Context context) {
        this.context = context;
    }

    public static ContextInfoProvider2 create(Context context) {
        return new ContextInfoProvider2(context);
    }

    @Override
    public Object get() {
        // Nothing is cached, so each get reads the context info anew.
        return DeviceInfo.getContextInfo(this.context);
    }

}
