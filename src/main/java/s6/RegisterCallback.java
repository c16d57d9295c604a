package s6;

import com.galviza.gcd.sdk.R;
import com.galviza.gcd.sdk.ui._page.OcProtocolActivity;
import com.galviza.gcd.sdk.util.ToastUtils;
import com.gardevex.securitycomsdk.SecurityComManager;

/**
 * The device's registration with the phone-lock component, the last step of the lock check: a
 * registered device submits the apply request under its device tag, with the lock state that the
 * status check found.
 */
public final class RegisterCallback implements SecurityComManager.RegisterListener {
    public final OcProtocolActivity activity;

    public RegisterCallback(OcProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegisterSuccess(String deviceTag) {
        activity.submitApply(deviceTag, activity.phoneLocked, activity.statusChecked);
    }

    @Override
    public void onRegisterFail(SecurityComManager.Result result) {
        activity.hideLoading();
        ToastUtils.showShort(activity.getString(R.string.gcd_oc_error_init));
        OcProtocolActivity.submitPhoneLockError(activity, result.getCode(), result.getMsg());
    }
}
