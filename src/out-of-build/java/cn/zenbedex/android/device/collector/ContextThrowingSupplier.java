/*
 * Wraps a Context so that DeviceInfo.collectContextSettings runs later through ThrowingSupplier;
 * each get() repeats the collection with the stored context and caches nothing.
 */
package cn.zenbedex.android.device.collector;

import android.content.Context;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

final class ContextThrowingSupplier implements ThrowingSupplier {

    private Context context;

    private ContextThrowingSupplier(final Context context) {
        this.context = context;
    }

    /**
     * The constructor is private, so this factory is the only way to create one, and the context
     * is stored as given, without checks.
     */
    public static ContextThrowingSupplier of(Context context) {
        return new ContextThrowingSupplier(context);
    }

    /**
     * This get() declares Throwable, so anything collectContextSettings throws passes straight to
     * the caller.
     */
    @Override
    public Object get() throws Throwable {
        return DeviceInfo.collectContextSettings(context);
    }
}
