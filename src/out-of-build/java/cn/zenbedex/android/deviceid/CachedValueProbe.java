package cn.zenbedex.android.deviceid;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

import android.content.Context;
import android.text.TextUtils;

final class CachedValueProbe implements ThrowingSupplier {
    /**
     * Built with the no-argument constructor, so its context stays null.
     */
    private static CachedValueProbe INSTANCE = new CachedValueProbe();
    private static String cachedValue;
    private Context context;

    private CachedValueProbe() {
    }

    /**
     * Returns the shared instance, which has no context: if the value given is null or empty, its
     * get() calls readCached with a null context.
     */
    public static CachedValueProbe withValue(String value) {
        cachedValue = value;
        return INSTANCE;
    }

    private CachedValueProbe(Context context) {
        this.context = context;
    }

    public static CachedValueProbe create(Context context) {
        return new CachedValueProbe(context);
    }

    // A preset value wins; otherwise the value is read from the context.
    @Override
    public Object get() {
        if (TextUtils.isEmpty(cachedValue)) {
            return DeviceInfoCollector.readCached(context);
        } else {
            return cachedValue;
        }
    }
}
