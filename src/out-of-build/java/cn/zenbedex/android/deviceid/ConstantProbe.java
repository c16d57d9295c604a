package cn.zenbedex.android.deviceid;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

/**
 * Stateless wrapper: every get() calls DeviceInfoCollector.readConstant() again and lets any
 * Throwable it raises reach the caller.
 */
final class ConstantProbe implements ThrowingSupplier {
    private static ConstantProbe INSTANCE = new ConstantProbe();

    public static ConstantProbe getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() throws Throwable {
        return DeviceInfoCollector.readConstant();
    }

    public ConstantProbe() {
    }
}
