/*
 * Captures a Context through of and hands it to DeviceInfo.collectBasic each time get runs;
 * nothing is computed when the supplier is created.
 */
package cn.zenbedex.android.device.collector;

import android.content.Context;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

final class ContextSupplier2 implements ThrowingSupplier {

    private final Context context;

    private ContextSupplier2(final Context context) {
        this.context = context;
    }

    public static ContextSupplier2 of(Context context) {
        return new ContextSupplier2(context);
    }

    @Override
    public Object get() {
        return DeviceInfo.collectBasic(context);
    }
}
