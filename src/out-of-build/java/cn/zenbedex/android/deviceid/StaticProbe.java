package cn.zenbedex.android.deviceid;

final class StaticProbe implements Probes.ThrowingSupplier {
    private static StaticProbe INSTANCE=new StaticProbe();
    /**
     * Returns the shared instance, though the public constructor still allows separate ones.
     */
    public static StaticProbe getInstance(){
        return INSTANCE;
    }
    @Override
    public Object get() {
        return DeviceInfoCollector.readStatic();
    }

    public StaticProbe() {
    }
}
