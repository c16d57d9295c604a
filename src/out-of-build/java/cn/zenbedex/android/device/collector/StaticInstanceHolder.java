package cn.zenbedex.android.device.collector;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

final class StaticInstanceHolder implements ThrowingSupplier {

    public static StaticInstanceHolder getInstance() {
        return instance;
    }

    /**
     * Created eagerly at class load; the public constructor still allows separate instances.
     */
    private static StaticInstanceHolder instance = new StaticInstanceHolder();

    public StaticInstanceHolder() {
    }
    @Override
    public Object get() {
        return InfoCollector.getStaticInfo();
    }

}
