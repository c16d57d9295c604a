/*
 * Mutable holder of request settings: sets for keywords, test devices and content URLs, two extras
 * bundles, a network-extras map and a tag URL list. It also holds an enabled flag, a mode that
 * defaults to -1 and a timeout that defaults to 60000.
 */
package ads.client;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class AdRequestBuilder {
    public final HashSet keywordSet = new HashSet();
    public final Bundle extras = new Bundle();
    public final HashMap networkExtrasMap = new HashMap();
    public final HashSet testDeviceSet = new HashSet();
    public final Bundle customTargetingBundle = new Bundle();
    public final HashSet contentUrls = new HashSet();
    public final ArrayList adTagUrls = new ArrayList();
    public boolean enabled;
    public int mode = -1;
    public int timeoutMillis = 60000;
}
