package cn.zenbedex.android.readphone.telephony;

import android.telephony.TelephonyManager;

class NetworkTypeIntReader implements TelephonyInfo.ValueReader {
    final TelephonyManager manager;

    public NetworkTypeIntReader(TelephonyManager manager) {
        this.manager = manager;
    }

    @Override
    public Object read() {
        return readValue();
    }

    /**
     * The int from getNetworkType is autoboxed, and read() returns the same value.
     */
    public Integer readValue() {
        return manager.getNetworkType();
    }

}
