package cn.zenbedex.android.deviceid;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

final class ThrowingProbe implements ThrowingSupplier {
    private ThrowingProbe() {

    }

    /**
     * Builds a new probe on every call rather than reusing one.
     */
    public static ThrowingProbe getInstance() {
        return new ThrowingProbe();
    }

    @Override
    public Object get() throws Throwable {
        return DeviceInfoCollector.readThrowing();
    }
}
