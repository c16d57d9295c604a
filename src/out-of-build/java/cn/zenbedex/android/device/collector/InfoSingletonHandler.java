package cn.zenbedex.android.device.collector;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

final class InfoSingletonHandler implements ThrowingSupplier {
    /**
     * Created eagerly at class load; it holds no state, so one instance can serve every caller.
     */
    private static InfoSingletonHandler instance = new InfoSingletonHandler();

    public InfoSingletonHandler() {}

    public static InfoSingletonHandler getInstance() {
        return instance;
    }

    @Override
    public Object get() {
        return DeviceInfo.getDeviceInfo();
    }
}
