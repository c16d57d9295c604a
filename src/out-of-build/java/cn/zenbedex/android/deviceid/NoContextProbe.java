package cn.zenbedex.android.deviceid;

final class NoContextProbe implements Probes.ThrowingSupplier {
    private NoContextProbe() {
    }

    /**
     * Each call returns a new object, not a shared instance.
     */
    public static NoContextProbe getInstance(){
        return new NoContextProbe();
    }
    @Override
    public Object get() {
        return DeviceInfoCollector.readNoContext();
    }
}
