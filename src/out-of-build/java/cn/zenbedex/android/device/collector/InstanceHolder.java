package cn.zenbedex.android.device.collector;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

final class InstanceHolder implements ThrowingSupplier {

    public static InstanceHolder getInstance() {
        return instance;
    }

    /**
     * Created eagerly at class load; the public constructor still allows separate instances.
     */
    private static InstanceHolder instance = new InstanceHolder();

    public InstanceHolder() {
    }

    @Override
    public Object get() throws Throwable {
        return InfoCollector.getInstanceInfo();
    }

}
