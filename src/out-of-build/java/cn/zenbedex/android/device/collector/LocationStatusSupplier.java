/*
 * Holds a Context and a LocationManager so DeviceInfo.locationStatus runs only on request. Both
 * getLocationStatus and the ThrowingSupplier get() path give the same Integer.
 */
package cn.zenbedex.android.device.collector;

import android.content.Context;
import android.location.LocationManager;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

final class LocationStatusSupplier implements ThrowingSupplier {

    private Context context;
    private final LocationManager locationManager;

    private LocationStatusSupplier(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }

    public static LocationStatusSupplier create(Context context, LocationManager locationManager) {
        return new LocationStatusSupplier(context, locationManager);
    }

    public Integer getLocationStatus() {
        return DeviceInfo.locationStatus(context, locationManager);
    }

    @Override
    public Object get() throws Throwable {
        return getLocationStatus();
    }
}
