package cn.zenbedex.android.device.collector;

import android.content.Context;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

/**
 * Defers process info collection until get(); every call collects afresh with the stored context.
 */
final class ProcessInfoFactory implements ThrowingSupplier {

    public static ProcessInfoFactory create(Context context) {
        return new ProcessInfoFactory(context);
    }

    private final Context context;

    private ProcessInfoFactory(Context context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return InfoCollector.getProcessInfo(context);
    }

}
