package cn.zenbedex.android.deviceid;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

final class FinalStaticProbe implements ThrowingSupplier {
    private static FinalStaticProbe INSTANCE = new FinalStaticProbe();

    public static Probes.ThrowingSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    final public Object get() {
        return DeviceInfoCollector.readFinalStatic();
    }

    /**
     * Public, so extra instances can be made; with no state they act like the shared one.
     */
    public FinalStaticProbe() {
    }
}
