package cn.zenbedex.android.device.collector;

import android.content.Context;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

final class ContextProbeHandler implements ThrowingSupplier {
    private Context context;

    private ContextProbeHandler(Context context) {
        this.context = context;
    }

    /**
     * This is the only way to build one. The context is stored as given and used only when get()
     * runs.
     */
    public static ContextProbeHandler create(Context context) {
        return new ContextProbeHandler(context);
    }

    @Override
    public Object get() {
        return DeviceInfo.getContextProbe(context);
    }
}
