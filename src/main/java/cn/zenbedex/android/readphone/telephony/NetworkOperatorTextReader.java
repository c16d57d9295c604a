package cn.zenbedex.android.readphone.telephony;

import android.telephony.TelephonyManager;

class NetworkOperatorTextReader implements TelephonyInfo.ValueReader {
	final TelephonyManager manager;

	public NetworkOperatorTextReader(TelephonyManager manager) {
		this.manager = manager;
	}

	/**
	 * Returns the readValue String unchanged, typed as Object for the interface.
	 */
	@Override
	public Object read() {
		return readValue();
	}

	public String readValue() {
		return manager.getNetworkOperator();
	}

}
