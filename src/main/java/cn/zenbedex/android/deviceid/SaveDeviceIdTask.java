package cn.zenbedex.android.deviceid;

import android.content.Context;

/**
 * Writes the cache's device id to both stores, the preferences and the id file.
 */
final class SaveDeviceIdTask implements Runnable {
    private final DeviceIdCache cache;
    private final Context context;

    SaveDeviceIdTask(DeviceIdCache cache, Context context) {
        this.cache = cache;
        this.context = context;
    }

    @Override
    public void run() {
        String deviceId = DeviceIdCache.currentDeviceId(cache);
        DeviceIdCache.saveDeviceId(context, deviceId);
        DeviceIdCache.saveIdFile(context, deviceId);
    }
}
