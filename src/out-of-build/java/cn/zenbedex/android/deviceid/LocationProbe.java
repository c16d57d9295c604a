/*
 * Holds a context and LocationManager fixed at creation and passes both to
 * DeviceInfoCollector.readLocation through readLocationState on every get(), so the Integer result
 * is recomputed each call and never cached.
 */
package cn.zenbedex.android.deviceid;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

import android.content.Context;
import android.location.LocationManager;

final class LocationProbe implements ThrowingSupplier {
    private Context context;
    private final LocationManager locationManager;

    private LocationProbe(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }

    /**
     * Can be called directly when an Integer is wanted. get() returns the same value typed as
     * Object.
     */
    public Integer readLocationState() {
        return DeviceInfoCollector.readLocation(context, locationManager);
    }

    public static LocationProbe create(Context context,LocationManager locationManager){
        return new LocationProbe(context, locationManager);
    }
    @Override
    public Object get() throws Throwable {
        // Delegating here keeps get() and readLocationState() returning the same value.
        return readLocationState();
    }
}
