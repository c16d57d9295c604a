package cn.zenbedex.android.device.collector;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

final class DefaultInfoHandler implements ThrowingSupplier {
    /**
     * Created eagerly at class load. The public constructor still allows other instances, but the
     * handler holds no state.
     */
    private static DefaultInfoHandler instance = new DefaultInfoHandler();

    public DefaultInfoHandler() {}

    public static DefaultInfoHandler getInstance() {
        return instance;
    }

    @Override
    public Object get() throws Throwable {
        return DeviceInfo.getDefaultInfo();
    }
}
