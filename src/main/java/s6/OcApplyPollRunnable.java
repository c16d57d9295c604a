package s6;

import com.galviza.gcd.sdk.config.ConfigCenter;
import com.galviza.gcd.sdk.http.Api;
import com.galviza.gcd.sdk.http.req.OcApplyReq;
import com.galviza.gcd.sdk.http.resp.OcApplyResultData;
import com.galviza.gcd.sdk.http.resp.OcApplyResultResp;
import com.galviza.gcd.sdk.ui._page.OcApplyResultActivity;
import com.google.gson.Gson;
import com.yanzhenjie.nohttp.able.Cancelable;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One poll of a pending OK card application: asks for the application's result and shows it. The
 * screen then polls again while the result is still pending, whatever this poll brought back.
 */
public final class OcApplyPollRunnable implements Runnable {
    public static final String PATH = "/api/v1/okCard/geniex/query/apply/result";

    public final OcApplyResultActivity activity;

    public OcApplyPollRunnable(OcApplyResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pollCount++;
        OcApplyResultData current = activity.applyResult;
        Map<String, Object> bizInfo = new LinkedHashMap<>();
        bizInfo.put("applyId", current == null ? null : current.getApplyId());
        bizInfo.put("userId", ConfigCenter.get().userId);
        OcApplyReq req = new OcApplyReq(new Gson().toJson(bizInfo));
        Api.POST(PATH, req, new Api.Listener<OcApplyResultResp>() {
            @Override
            public void success(OcApplyResultResp result) {
                if (result.isSuccess() && result.getData() != null) {
                    activity.applyResult = result.getData();
                }
                OcApplyResultActivity.refreshApplyResult(activity);
            }

            @Override
            public void fail(String msg) {
                OcApplyResultActivity.refreshApplyResult(activity);
            }

            @Override
            public void cancel(Request<?> request, Cancelable cancelable) {
                OcApplyResultActivity.putListener(activity, request, cancelable);
            }
        }, OcApplyResultResp.class);
    }
}
