package cn.zenbedex.android.device.collector;

import android.content.Context;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

/**
 * Defers the DeviceInfo boolean query until get is called, holding the context until then.
 */
final class BooleanProbe implements ThrowingSupplier {

    private final Context context;

    private BooleanProbe(Context context) {
        this.context = context;
    }

    public static BooleanProbe of(Context context) {
        return new BooleanProbe(context);
    }

    public Boolean probe() {
        return DeviceInfo.queryBoolean(context);
    }

	@Override
	public Object get() throws Throwable {
		return probe();
	}
}
