package cn.zenbedex.android.device.collector;

import android.content.Context;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

/**
 * Defers system info collection until get(); every call collects afresh with the stored context.
 */
final class SystemInfoFactory implements ThrowingSupplier {

    public static SystemInfoFactory create(Context context) {
        return new SystemInfoFactory(context);
    }

    private Context context;

    private SystemInfoFactory(Context context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return InfoCollector.getSystemInfo(context);
    }

}
