package cn.zenbedex.android.readphone.telephony;

import android.telephony.TelephonyManager;

class NetworkCountryIsoReader implements TelephonyInfo.ValueReader {
    final TelephonyManager manager;

    public NetworkCountryIsoReader(TelephonyManager manager) {
        this.manager = manager;
    }

    /**
     * Returns the same String that readValue gives, with no conversion.
     */
    @Override
    public Object read() {
        return readValue();
    }

    public String readValue() {
        return manager.getNetworkCountryIso();
    }
}
