package cn.zenbedex.android.device.collector;

import android.content.Context;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

final class ContextSettingsHandler implements ThrowingSupplier {
    private Context context;

    private ContextSettingsHandler(Context context) {
        this.context = context;
    }

    public static ContextSettingsHandler create(Context context) {
        return new ContextSettingsHandler(context);
    }

    @Override
    public Object get() {
        // Settings are read when get() runs, not when the handler is created, so later changes
        // show up.
        return DeviceInfo.getContextSettings(context);
    }
}
