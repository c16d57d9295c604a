package cn.zenbedex.android.deviceid;

final class InstanceProbe implements Probes.ThrowingSupplier {
    private static InstanceProbe INSTANCE = new InstanceProbe();

    public static InstanceProbe getInstance() {
        return INSTANCE;
    }

    /**
     * The instance is shared and holds no state, so each call simply calls readInstance again.
     */
    @Override
    public Object get() {
        return DeviceInfoCollector.readInstance();
    }

    public InstanceProbe() {
    }
}
