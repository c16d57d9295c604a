package app.boost;

import androidx.lifecycle.c1_2;
import androidx.lifecycle.h0_2;

import com.welnorix.geniex.core.api.response.AdvertiseItem;

import app.traffic.ConfigEntry;

/**
 * ViewModel for BoostMainActivity.
 */
public final class BoostViewModel extends c1_2 {
    public int index;
    public ConfigEntry firstAd;
    public ConfigEntry secondAd;
    public final String placeholder = "";
    public AdvertiseItem advertise;
    /**
     * Starts enabled; count starts at 0 and the ad value starts as null.
     */
    public boolean enabled = true;
    public long timestamp;
    public final h0_2 countLiveData = new h0_2(Integer.valueOf(0));
    public final h0_2 adLiveData = new h0_2(null);
}
