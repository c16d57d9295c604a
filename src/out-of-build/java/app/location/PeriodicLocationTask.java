package app.location;

import android.location.LocationManager;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mmkv.MMKV;

import app.util3.NetworkUtils2;

import config.AppConfig;

import logging.AppLogger;
import logging.DebugLogger;

import tags.LogTag;

// 定时任务，会调用 run 方法，并接受四个调用 case
public final class PeriodicLocationTask implements Runnable {
    /**
     * kind 0 refreshes network state, 1 handles a location timeout, 2 persists locations, and 3
     * (no-argument constructor) checks run mode.
     */
    public final int kind;
    public LocationReporter owner;

    /**
     * The no-argument constructor leaves owner null.
     */
    public PeriodicLocationTask(LocationReporter reporter, int kind) {
        this.kind = kind;
        this.owner = reporter;
    }

    public PeriodicLocationTask() {
        this.kind = 3;
    }

    // 定时定点，默认执行
    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:  // 定时刷新网络状态
                // 网络可用检查
                LocationReporter locationReporter = this.owner;
                locationReporter.networkAvailable = NetworkUtils2.isNetworkAvailable(locationReporter.context);
                // 延迟再次执行
                locationReporter.handler.postDelayed(this, 3600000);
                return;

            case 1:  // 无法获取定位，异常处理
                LocationReporter locationReporter2 = this.owner;
                try {
                    // 以空位置继续处理。
                    locationReporter2.handleLocation(null);
                    // 停止请求定位数据。
                    LocationManager locationManager = (LocationManager) locationReporter2.context.getApplicationContext().getSystemService("location");
                    if (locationManager != null) {
                        locationManager.removeUpdates(locationReporter2.locationListener);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;

            case 2: // 定时存储位置
                LocationReporter locationReporter3 = this.owner;
                String tag = LogTag.TAG;
                try {
                    // Locations are persisted only when the store holds at least one key.
                    MMKV kv = MMKV.defaultMMKV();
                    String[] allKeys = kv.allKeys();
                    if (allKeys != null && allKeys.length > 0) {
                        locationReporter3.persistLocations(kv);
                    }
                    // 300000 ms is five minutes. The repost is inside the try block, so an
                    // exception stops further runs.
                    locationReporter3.handler.postDelayed(this, 300000L);
                } catch(Exception e) {
                    AppLogger.log(Log.getStackTraceString(e));
                }
                return;

            default: // 检查运行模式
                LocationReporter locationReporter4 = this.owner;
                String tag2 = LogTag.TAG;
                // 测试模式下给出提示，并延时再次执行。
                if (TextUtils.equals("online", "test")) {
                    DebugLogger.log("Athena is in Test mode，should not release this APK（测试模式）[" + AppConfig.INSTANCE.getAppContext().getPackageName() + "]");
                    locationReporter4.scheduleTask(this, (long) 60000);
                } else {
                    TextUtils.equals("online", "online");
                }
                return;
        }
    }
}
