/*
 * Captures a Context so a ThrowingSupplier caller can later get DeviceInfo.getDeviceId for it;
 * instances are built through create.
 */
package cn.zenbedex.android.device.collector;

import android.content.Context;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

final class ContextValueSupplier implements ThrowingSupplier {
	private final Context context;

	private ContextValueSupplier(Context paramContext) {
		this.context = paramContext;
	}

	public static ContextValueSupplier create(Context paramContext) {
		return new ContextValueSupplier(paramContext);
	}

	@Override
	public Object get() {
		return DeviceInfo.getDeviceId(this.context);
	}
}
