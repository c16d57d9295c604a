package cn.zenbedex.android.readphone.telephony;

import android.telephony.TelephonyManager;

class NetworkOperatorNameReader implements TelephonyInfo.ValueReader {
    final TelephonyManager manager;

    public NetworkOperatorNameReader(TelephonyManager manager) {
        this.manager = manager;
    }

    @Override
    public Object read() {
        return readValue();
    }

    /**
     * Exposes the operator name as a String for callers that skip read().
     */
    public String readValue() {
        return manager.getNetworkOperatorName();
    }

}
