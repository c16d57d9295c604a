package cn.zenbedex.android.device.collector;

import android.content.Context;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

final class ContextInfoHandler implements ThrowingSupplier {
    private final Context context;

    private ContextInfoHandler(Context context) {
        this.context = context;
    }

    /**
     * This is the only way to build one, since the constructor is private; each call returns a new
     * instance.
     */
    public static ContextInfoHandler create(Context context) {
        return new ContextInfoHandler(context);
    }

    @Override
    public Object get() {
        // Nothing is collected until get() runs, and it runs again on every call.
        return DeviceInfo.getContextInfo(context);
    }
}
