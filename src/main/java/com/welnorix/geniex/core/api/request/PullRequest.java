/*
 * Gathers device and session data when it is constructed: the stored gaid, the platform API level,
 * two version codes from helper objects and the session skyroamId. toParams then adds these values
 * as strings to the base parameters.
 */
package com.welnorix.geniex.core.api.request;

import android.os.Build;

import app.account.RegionResolver;
import app.home.MmkvStore;
import app.support.UserSession;
import app.util3.PointExchangeScreens;

import java.util.HashMap;

@SuppressWarnings("unused")
public class PullRequest extends Request {

    private final String gaid;
    private final int osVersionCode;
    private final int osiVersionCode;
    private final int silVersionCode;
    private final String skyroamId;

    public PullRequest() {
        super(true);
        this.gaid = MmkvStore.getInstance().getString("gaid");
        // This is the device's Android API level.
        this.osVersionCode = Build.VERSION.SDK_INT;
        this.osiVersionCode = PointExchangeScreens.getOsiVersionCode();
        this.silVersionCode = RegionResolver.INSTANCE.getVoiceCode();
        this.skyroamId = UserSession.INSTANCE.skyroamId;
    }

    /**
     * The method is final, so subclasses cannot add their own fields to this map.
     */
    @Override
    public final HashMap toParams() {
        final HashMap params = super.toParams();
        // gaid and skyroamId go in unconverted and may be null, while the int fields are turned
        // into strings.
        params.put("gaid", gaid);
        params.put("osVersionCode", String.valueOf(osVersionCode));
        params.put("osiVersionCode", String.valueOf(osiVersionCode));
        params.put("silVersionCode", String.valueOf(silVersionCode));
        params.put("skyroamId", skyroamId);
        return params;
    }
}
