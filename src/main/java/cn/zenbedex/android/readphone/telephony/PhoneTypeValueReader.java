package cn.zenbedex.android.readphone.telephony;

import android.telephony.TelephonyManager;

class PhoneTypeValueReader implements TelephonyInfo.ValueReader {
	final TelephonyManager manager;

	public PhoneTypeValueReader(TelephonyManager manager) {
		this.manager = manager;
	}

	/**
	 * Returns the phone type int autoboxed, with no typed accessor.
	 */
	@Override
	public Object read() {
		return manager.getPhoneType();
	}

}
