/*
 * Request that reports a device identifier along with the stored FCM token and gaid.
 */
package com.welnorix.geniex.core.api.request;

import app.account.RegionResolver;
import app.home.MmkvStore;

@SuppressWarnings("unused")
public final class ReportInfoRequest extends Request {
    /**
     * Field initializers run after super(true) and before the constructor body, so this value is
     * read first.
     */
    private final String imei2 = RegionResolver.INSTANCE.getImei();
    private final String fcmToken;
    private final String gaid;

    public ReportInfoRequest() {
        super(true);
        this.fcmToken = MmkvStore.getInstance().getString("fcm_token");
        this.gaid = MmkvStore.getInstance().getString("gaid");
    }
}
