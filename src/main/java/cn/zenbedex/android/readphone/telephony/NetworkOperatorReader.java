package cn.zenbedex.android.readphone.telephony;

import android.telephony.TelephonyManager;

class NetworkOperatorReader implements TelephonyInfo.ValueReader {
    final TelephonyManager manager;

    public NetworkOperatorReader(TelephonyManager manager) {
        this.manager = manager;
    }

    /**
     * Delegates to readValue so both calls always return the same value.
     */
    @Override
    public Object read() {
        return readValue();
    }

    public String readValue() {
        return manager.getNetworkOperator();
    }
}
