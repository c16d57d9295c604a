/*
 * Holds a Context from of and, on each get call, returns DeviceInfo.collectName for it, so the
 * lookup can be passed around and run later.
 */
package cn.zenbedex.android.device.collector;

import android.content.Context;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

final class ContextNameSupplier implements ThrowingSupplier {

    private final Context context;

    private ContextNameSupplier(final Context context) {
        this.context = context;
    }

    public static ContextNameSupplier of(Context context) {
        return new ContextNameSupplier(context);
    }

    @Override
    public Object get() {
        return DeviceInfo.collectName(context);
    }
}
