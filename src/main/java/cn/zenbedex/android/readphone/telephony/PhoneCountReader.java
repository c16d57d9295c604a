package cn.zenbedex.android.readphone.telephony;

import android.telephony.TelephonyManager;

class PhoneCountReader implements TelephonyInfo.ValueReader {
    final TelephonyManager manager;

    public PhoneCountReader(TelephonyManager manager) {
        this.manager = manager;
    }

    /**
     * getPhoneCount exists only from API level 23, and its int is autoboxed.
     */
    @Override
    public Object read() {
        return manager.getPhoneCount();
    }

}
