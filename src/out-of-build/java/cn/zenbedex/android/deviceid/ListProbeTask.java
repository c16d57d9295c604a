/*
 * Lets collectList be passed around as a ThrowingSupplier and run later. Each create returns a
 * fresh instance, though none of them holds state.
 */
package cn.zenbedex.android.deviceid;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

/**
 * Stateless: each get() calls collectList afresh.
 */
final class ListProbeTask implements ThrowingSupplier{
    private ListProbeTask() { }

    public static ListProbeTask create() {
        return new ListProbeTask();
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.collectList();
    }
}
