package app.device.telemetry;

import android.telephony.TelephonyManager;

/**
 * Mutable holder; each field stays null or zero until it is assigned.
 */
public final class DeviceInfo {
    public TelephonyManager telephonyManager;
    public CellInfoListener stateListener;
    public int networkType;
    public int simNumber;
    public long lastUpdated;
}
