/*
 * Keeps screen state in a ViewModel so it outlives configuration changes; its fields are public
 * and accessed directly, and two LiveData values let observers react to changes.
 */
package app.boost;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welnorix.geniex.core.api.response.AdvertiseItem;

import app.traffic.ConfigEntry;

/**
 * ViewModel for BoostMainActivity.
 */
public final class BoostViewModel extends ViewModel {
    public int index;
    public ConfigEntry firstAd;
    public ConfigEntry secondAd;
    public final String placeholder = "";
    public AdvertiseItem advertise;
    public boolean enabled = true;
    public long timestamp;
    public final MutableLiveData<Integer> countLiveData = new MutableLiveData<>(Integer.valueOf(0));
    /**
     * Starts as null rather than false until a value is set.
     */
    public final MutableLiveData<Boolean> adLiveData = new MutableLiveData<>(null);
}
