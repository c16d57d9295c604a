package cn.zenbedex.android.deviceid;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

import android.content.Context;

final class ContextBridgeProbe implements ThrowingSupplier {
    private final Context context;

    private ContextBridgeProbe(Context context) {

        this.context = context;
    }

    /**
     * Each call builds a new probe bound to the given context.
     */
    public static ContextBridgeProbe create(Context context) {
        return new ContextBridgeProbe(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.readBridge(context);
    }
}
