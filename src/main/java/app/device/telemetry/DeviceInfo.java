package app.device.telemetry;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Mutable holder; each field stays null or zero until it is assigned.
 */
public final class DeviceInfo {
    /**
     * The third IMEI that the helper last reported in its status.
     */
    public static String imei3;

    public TelephonyManager telephonyManager;
    public PhoneStateListener listener;
    public int subId;
    public int networkType;
    public int simNumber;
    public long lastUpdated;
}
