package cn.zenbedex.android.device.collector;

import android.content.Context;

import cn.zenbedex.android.device.collector.Supplier;

final class ContextValueSupplier implements Supplier {
	private final Context context;

	/**
	 * Holds the context so each get can pass it to DeviceInfo.getDeviceId. Nothing is cached.
	 */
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
