package cn.zenbedex.android.readphone.telephony;

import android.telephony.TelephonyManager;

class PhoneTypeReader implements TelephonyInfo.ValueReader {
    final TelephonyManager manager;

    public PhoneTypeReader(TelephonyManager manager) {
        this.manager = manager;
    }

    @Override
    public Object read() {
        return readValue();
    }

    /**
     * The int from getPhoneType is autoboxed to Integer.
     */
    public Integer readValue() {
        return manager.getPhoneType();
    }
}
