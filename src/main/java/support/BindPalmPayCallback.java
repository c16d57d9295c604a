package support;

import android.app.Activity;
import android.text.TextUtils;

import com.galviza.gcd.sdk.http.Api;
import com.galviza.gcd.sdk.http.resp.BindJalreVoResp;
import com.galviza.gcd.sdk.ui._page.CorrelateJalreVoPage;
import com.galviza.gcd.sdk.util.ToastUtils;
import com.yanzhenjie.nohttp.able.Cancelable;
import com.yanzhenjie.nohttp.rest.Request;

/**
 * The outcome of linking the JalreVo account: a bound account closes the page with RESULT_OK, so
 * the page that opened it queries the card again; otherwise the page stays and shows why.
 */
public final class BindPalmPayCallback implements Api.Listener<BindJalreVoResp> {
    public final CorrelateJalreVoPage page;

    public BindPalmPayCallback(CorrelateJalreVoPage page) {
        this.page = page;
    }

    @Override
    public void success(BindJalreVoResp result) {
        page.hideLoading();
        if (result.isSuccess() && result.isBindOK()) {
            page.setResult(Activity.RESULT_OK);
            page.finish();
            return;
        }
        String message = result.data != null && !TextUtils.isEmpty(result.data.message)
                ? result.data.message : result.getRespMsg();
        ToastUtils.showShort(message);
    }

    @Override
    public void fail(String msg) {
        page.hideLoading();
        ToastUtils.showShort(msg);
    }

    @Override
    public void cancel(Request<?> request, Cancelable cancelable) {
        CorrelateJalreVoPage.putRegistryEntry(page, request, cancelable);
    }
}
