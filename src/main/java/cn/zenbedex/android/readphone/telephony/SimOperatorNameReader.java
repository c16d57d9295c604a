package cn.zenbedex.android.readphone.telephony;

import android.telephony.TelephonyManager;

class SimOperatorNameReader implements TelephonyInfo.ValueReader {
    final TelephonyManager manager;

    public SimOperatorNameReader(TelephonyManager manager) {
        this.manager = manager;
    }

    /**
     * Passes the readValue result through unchanged, so it is typed as Object.
     */
    @Override
    public Object read() {
        return readValue();
    }

    public String readValue() {
        return manager.getSimOperatorName();
    }

}
