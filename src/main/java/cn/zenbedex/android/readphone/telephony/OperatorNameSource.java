package cn.zenbedex.android.readphone.telephony;

import android.telephony.TelephonyManager;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

class OperatorNameSource implements ThrowingSupplier {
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
