package s6;

import com.galviza.gcd.sdk.R;
import com.galviza.gcd.sdk.ui._page.OcProtocolActivity;
import com.galviza.gcd.sdk.util.ToastUtils;
import com.gardevex.securitycomsdk.SecurityComManager;

import kotlin.jvm.internal.Ref;

/**
 * Follows the download of the phone-lock component. Once the store page is open, the page stops
 * ignoring install broadcasts and, when the user comes back, shows the loading state with its
 * timeout until the install arrives. started keeps that set-up to the first start; lastFailure
 * holds the failure that was last reported, so the same failure is not reported twice.
 */
public final class DownloadCallback implements SecurityComManager.DownloadListener {
    public final OcProtocolActivity activity;
    public final Ref.BooleanRef started;
    public final Ref.ObjectRef<SecurityComManager.Result> lastFailure;

    @SuppressWarnings("unchecked")
    public DownloadCallback(OcProtocolActivity activity, Ref.BooleanRef started, Ref.ObjectRef lastFailure) {
        this.activity = activity;
        this.started = started;
        this.lastFailure = lastFailure;
    }

    @Override
    public void onDownloadStart() {
        activity.hideLoading();
        if (!started.element) {
            started.element = true;
            activity.firstCheck = false;
            activity.needCheck = true;
        }
    }

    @Override
    public void onDownloadFail(SecurityComManager.Result result) {
        activity.hideLoading();
        ToastUtils.showShort(activity.getString(R.string.gcd_oc_error_no_network));
        SecurityComManager.Result last = lastFailure.element;
        if (last == null || last.getCode() != result.getCode()) {
            lastFailure.element = result;
            OcProtocolActivity.submitPhoneLockError(activity, result.getCode(), result.getMsg());
        }
    }
}
