package cn.zenbedex.android.deviceid;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

final class NoContextProbe implements ThrowingSupplier {
    private NoContextProbe() {
    }

    /**
     * Builds a new probe on every call rather than reusing one.
     */
    public static NoContextProbe getInstance(){
        return new NoContextProbe();
    }
    @Override
    public Object get() {
        return DeviceInfoCollector.readNoContext();
    }
}
