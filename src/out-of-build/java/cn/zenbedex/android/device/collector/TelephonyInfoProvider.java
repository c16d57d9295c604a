package cn.zenbedex.android.device.collector;

import android.content.Context;
import android.telephony.TelephonyManager;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

/**
 * Holds the Context and TelephonyManager given at creation. Every get passes both to
 * DeviceInfo.getTelephonyInfo again, so nothing is cached between calls.
 */
final class TelephonyInfoProvider implements ThrowingSupplier {

    private final Context context;

    private final TelephonyManager telephonyManager;

    private TelephonyInfoProvider(Context context, TelephonyManager telephonyManager) {
        this.context = context;
        this.telephonyManager = telephonyManager;
    }

    public static TelephonyInfoProvider create(Context context, TelephonyManager telephonyManager) {
        return new TelephonyInfoProvider(context, telephonyManager);
    }

    @Override
    public Object get() {
        return DeviceInfo.getTelephonyInfo(context, this.telephonyManager);
    }

}
