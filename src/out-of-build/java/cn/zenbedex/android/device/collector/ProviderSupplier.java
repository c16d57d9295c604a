/*
 * Keeps a TaskManager and runs DeviceInfo.collectTaskInfo on it only when get() is called, so it
 * can serve as a ThrowingSupplier.
 */
package cn.zenbedex.android.device.collector;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

final class ProviderSupplier implements ThrowingSupplier {

    private cn.zenbedex.android.bind.TaskManager taskManager;

    private ProviderSupplier(cn.zenbedex.android.bind.TaskManager taskManager) {
        this.taskManager = taskManager;
    }

    public static ProviderSupplier create(cn.zenbedex.android.bind.TaskManager taskManager) {
        return new ProviderSupplier(taskManager);
    }

    @Override
    public Object get() throws Throwable {
        return DeviceInfo.collectTaskInfo(taskManager);
    }
}
