package s6;

import android.util.Log;

import com.galviza.gcd.sdk.http.Api;
import com.galviza.gcd.sdk.http.resp.OcEducateResp;
import com.galviza.gcd.sdk.ui._page.OcApplyResultActivity;
import com.yanzhenjie.nohttp.able.Cancelable;
import com.yanzhenjie.nohttp.rest.Request;

/**
 * Fills the result screen's education list. A failed load leaves the list empty.
 */
public final class OcEducateCallback implements Api.Listener<OcEducateResp> {
    public final OcApplyResultActivity activity;

    public OcEducateCallback(OcApplyResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(OcEducateResp result) {
        if (!result.isSuccess() || result.getData() == null) {
            Log.e("OcEducate", "education list not loaded: " + result.getRespMsg());
            return;
        }
        activity.educateList.clear();
        activity.educateList.addAll(result.getData());
        activity.educateAdapter.notifyDataSetChanged();
    }

    @Override
    public void fail(String msg) {
        Log.e("OcEducate", "education list not loaded: " + msg);
    }

    @Override
    public void cancel(Request<?> request, Cancelable cancelable) {
        OcApplyResultActivity.putListener(activity, request, cancelable);
    }
}
