package cn.zenbedex.android.device.collector;

import android.content.Context;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

/**
 * Defers settings info collection until get(); every call collects afresh with the stored context.
 */
final class SettingsInfoFactory implements ThrowingSupplier {

    public static SettingsInfoFactory create(Context context) {
        return new SettingsInfoFactory(context);
    }

    private Context context;

    private SettingsInfoFactory(Context context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return InfoCollector.getSettingsInfo(context);
    }

}
