package cn.zenbedex.android.readphone.telephony;

import android.telephony.TelephonyManager;

class CountryIsoReader implements TelephonyInfo.ValueReader {
	final TelephonyManager manager;

	public CountryIsoReader(TelephonyManager manager) {
		this.manager = manager;
	}

	/**
	 * Delegates to readValue, so callers get the same String either way.
	 */
	@Override
	public Object read() {
		return readValue();
	}

	public String readValue() {
		return manager.getNetworkCountryIso();
	}

}
