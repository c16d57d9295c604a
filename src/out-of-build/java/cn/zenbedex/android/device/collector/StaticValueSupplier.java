/*
 * Exposes the context-free DeviceInfo.getDeviceId lookup through the ThrowingSupplier interface.
 */
package cn.zenbedex.android.device.collector;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

/**
 * Shared instance. get calls the no-argument DeviceInfo.getDeviceId each time.
 */
final class StaticValueSupplier implements ThrowingSupplier {
	/**
	 * Built when the class loads; the public constructor still allows separate instances.
	 */
	private static StaticValueSupplier INSTANCE = new StaticValueSupplier();

	public StaticValueSupplier() {
	}

	public static StaticValueSupplier getInstance() {
		return INSTANCE;
	}

	@Override
	public Object get() {
		return DeviceInfo.getDeviceId();
	}
}
