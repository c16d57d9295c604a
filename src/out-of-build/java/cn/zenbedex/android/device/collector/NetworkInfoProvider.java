package cn.zenbedex.android.device.collector;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

/**
 * Holds the Context and three system services and passes them unchanged to DeviceInfo.networkInfo
 * on each get() call, so every call collects again.
 */
final class NetworkInfoProvider implements ThrowingSupplier {


  private final Context context;
  private final WifiManager wifiManager;
  private final ConnectivityManager connectivityManager;
  private final TelephonyManager telephonyManager;

  private NetworkInfoProvider(Context context, WifiManager wifiManager, ConnectivityManager connectivityManager, TelephonyManager telephonyManager) {
    this.context = context;
    this.wifiManager = wifiManager;
    this.connectivityManager = connectivityManager;
    this.telephonyManager = telephonyManager;
  }

  /**
   * No argument is checked here; each is stored exactly as given.
   */
  public static NetworkInfoProvider create(Context context, WifiManager wifiManager, ConnectivityManager connectivityManager, TelephonyManager telephonyManager) {
    return new NetworkInfoProvider(context, wifiManager, connectivityManager, telephonyManager);
  }

  @Override
  public Object get() {
    return DeviceInfo.networkInfo(context, wifiManager, connectivityManager, telephonyManager);
  }
}
