package cn.zenbedex.android.deviceid;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

final class StaticProbe implements ThrowingSupplier {
    private static StaticProbe INSTANCE=new StaticProbe();
    public static StaticProbe getInstance(){
        return INSTANCE;
    }
    @Override
    public Object get() {
        return DeviceInfoCollector.readStatic();
    }

    /**
     * Public, so extra instances can be made; they hold no state.
     */
    public StaticProbe() {
    }
}
