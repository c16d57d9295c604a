package cn.zenbedex.android.deviceid;

final class FinalStaticProbe implements Probes.ThrowingSupplier {
    private static FinalStaticProbe INSTANCE = new FinalStaticProbe();

    /**
     * The return type is the interface, so callers see only get() and not the concrete class.
     */
    public static Probes.ThrowingSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    final public Object get() {
        return DeviceInfoCollector.readFinalStatic();
    }

    public FinalStaticProbe() {
    }
}
