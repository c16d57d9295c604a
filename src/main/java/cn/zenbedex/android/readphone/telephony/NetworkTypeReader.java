package cn.zenbedex.android.readphone.telephony;

import android.telephony.TelephonyManager;

class NetworkTypeReader implements TelephonyInfo.ValueReader {
    final TelephonyManager manager;

    public NetworkTypeReader(TelephonyManager manager) {
        this.manager = manager;
    }

    /**
     * The int network type is autoboxed, so callers receive an Integer.
     */
    @Override
    public Object read() {
        return manager.getNetworkType();
    }

}
