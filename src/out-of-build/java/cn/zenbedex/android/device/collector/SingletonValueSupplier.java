/*
 * Supplies DeviceInfo.getDeviceInfo through the ThrowingSupplier interface, with a shared instance
 * from getInstance, although the constructor is also public.
 */
package cn.zenbedex.android.device.collector;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

final class SingletonValueSupplier implements ThrowingSupplier {
	private static SingletonValueSupplier INSTANCE = new SingletonValueSupplier();

	public SingletonValueSupplier() {
	}

	public static SingletonValueSupplier getInstance() {
		return INSTANCE;
	}

	@Override
	public Object get() {
		return DeviceInfo.getDeviceInfo();
	}
}
