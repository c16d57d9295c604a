package cn.zenbedex.android.deviceid;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

final class InstanceProbe implements ThrowingSupplier {
    private static InstanceProbe INSTANCE = new InstanceProbe();

    public static InstanceProbe getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.readInstance();
    }

    /**
     * Public, so extra instances can be made; they carry no state.
     */
    public InstanceProbe() {
    }
}
