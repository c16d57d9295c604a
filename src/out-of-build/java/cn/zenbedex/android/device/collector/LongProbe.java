package cn.zenbedex.android.device.collector;

import android.content.Context;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

/**
 * Defers the DeviceInfo long query until get is called, holding the context until then.
 */
final class LongProbe implements ThrowingSupplier {

    private final Context context;

    private LongProbe(Context context) {
        this.context = context;
    }

    public static LongProbe of(Context context) {
        return new LongProbe(context);
    }

    public Long probe() {
        return DeviceInfo.queryLong(context);
    }

	@Override
	public Object get() throws Throwable {
		return probe();
	}
}
