package cn.zenbedex.android.device.collector;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

final class DeviceSummarySupplier
        implements ThrowingSupplier
{

    /**
     * One shared instance, though the public constructor allows more, and those behave the same.
     */
    private static DeviceSummarySupplier INSTANCE = new DeviceSummarySupplier();

    public DeviceSummarySupplier()
    {

    }

    public static DeviceSummarySupplier getInstance()
    {
        return INSTANCE;
    }

    @Override
    public Object get()
    {
        return DeviceInfo.getDeviceSummary();
    }

}
