package s6;

import android.util.Log;

import com.galviza.gcd.sdk.http.Api;
import com.galviza.gcd.sdk.http.resp.CommonResult;
import com.galviza.gcd.sdk.ui._page.OcProtocolActivity;
import com.yanzhenjie.nohttp.able.Cancelable;
import com.yanzhenjie.nohttp.rest.Request;

/**
 * The report of a phone-lock error. The user has already been told; the outcome of the report is
 * only logged, and the request is cancelled with the page.
 */
public final class PhoneLockErrorCallback implements Api.Listener<CommonResult> {
    public final OcProtocolActivity activity;

    public PhoneLockErrorCallback(OcProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(CommonResult result) {
        Log.i(activity.logTag, "lock error reported: " + result.isSuccess() + " " + result.getRespMsg());
    }

    @Override
    public void fail(String msg) {
        Log.e(activity.logTag, "lock error report failed: " + msg);
    }

    @Override
    public void cancel(Request<?> request, Cancelable cancelable) {
        OcProtocolActivity.cacheResponse(activity, request, cancelable);
    }
}
