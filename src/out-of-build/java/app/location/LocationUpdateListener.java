package app.location;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;

// 位置更新监听器
public final class LocationUpdateListener implements LocationListener {
    public final LocationReporter owner;

    public LocationUpdateListener(LocationReporter owner){
        this.owner = owner;
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Cancelling the timeout task first stops it from also calling handleLocation with null.
        LocationReporter locationReporter = this.owner;
        Handler handler = locationReporter.handler;
        if (handler != null) {
            handler.removeCallbacks(locationReporter.timeoutTask);
        }
        try {
            locationReporter.handleLocation(location);
            // Updates are removed after the first fix, so each request delivers a single location.
            LocationManager locationManager = (LocationManager) locationReporter.context.getApplicationContext().getSystemService("location");
            if (locationManager != null) {
                locationManager.removeUpdates(locationReporter.locationListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }
    @Override
    public final void onProviderEnabled(String provider) {
    }
    @Override
    public final void onProviderDisabled(String provider) {
    }
}
