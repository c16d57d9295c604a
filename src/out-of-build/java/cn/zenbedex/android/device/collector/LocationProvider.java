package cn.zenbedex.android.device.collector;

import android.content.Context;
import android.location.LocationManager;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

/**
 * Passes the Context and LocationManager to DeviceInfo.locationInfo on each get() call; neither is
 * checked for null here.
 */
final class LocationProvider implements ThrowingSupplier {
  private final Context context;
  private final LocationManager locationManager;

  private LocationProvider(Context context, LocationManager locationManager) {
    this.context = context;
    this.locationManager = locationManager;
  }

  public static LocationProvider create(Context context, LocationManager locationManager) {
    return new LocationProvider(context, locationManager);
  }

  @Override
  public Object get() {
    return DeviceInfo.locationInfo(context, locationManager);
  }
}
