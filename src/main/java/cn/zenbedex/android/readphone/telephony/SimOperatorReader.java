package cn.zenbedex.android.readphone.telephony;

import android.telephony.TelephonyManager;

class SimOperatorReader implements TelephonyInfo.ValueReader {
	final TelephonyManager manager;

	public SimOperatorReader(TelephonyManager manager) {
		this.manager = manager;
	}

	/**
	 * Returns the readValue result unchanged, with the String typed as Object.
	 */
	@Override
	public Object read() {
		return readValue();
	}

	public String readValue() {
		return manager.getSimOperator();
	}

}
