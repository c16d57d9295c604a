package cn.zenbedex.android.device.collector;

import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

class LocationUpdateTask implements Runnable {
    final LocationManager locationManager;
    final String provider;
    final LocationListener listener;

    public LocationUpdateTask(LocationManager locationManager, String provider, LocationListener listener) {
        this.locationManager = locationManager;
        this.provider = provider;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Looper.prepare throws if this thread already has a Looper, so it runs only when none
        // exists.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        // Updates every 3000 ms, with no minimum distance, on this thread.
        locationManager.requestLocationUpdates(provider, 3000L, 0.0F, listener, Looper.myLooper());
        // 开启消息循环
        Looper.loop();
        // Looper.loop() blocks until the Looper quits, so this runs only then.
        locationManager.removeUpdates(listener);
    }
}
