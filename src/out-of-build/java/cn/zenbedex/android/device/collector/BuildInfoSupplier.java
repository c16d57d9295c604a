package cn.zenbedex.android.device.collector;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

final class BuildInfoSupplier
        implements ThrowingSupplier
{

    private static BuildInfoSupplier INSTANCE = new BuildInfoSupplier();

    public BuildInfoSupplier()
    {

    }

    public static BuildInfoSupplier getInstance()
    {
        return INSTANCE;
    }

    /**
     * This get declares Throwable, so its callers must be ready for any failure.
     */
    @Override
    public Object get() throws Throwable
    {
        return DeviceInfo.getBuildInfo();
    }

}
