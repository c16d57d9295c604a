package cn.zenbedex.android.readphone.telephony;

import android.telephony.TelephonyManager;

class OperatorNameSource implements ValueSupplier {
    final TelephonyManager telephonyManager;

    /**
     * Exposes the network operator name through ValueSupplier, so callers receive the String typed
     * as Object.
     */
    @Override
    public Object get() {
        return getOperatorName();
    }

    public OperatorNameSource(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    public String getOperatorName() {
        return this.telephonyManager.getNetworkOperatorName();
    }
}
