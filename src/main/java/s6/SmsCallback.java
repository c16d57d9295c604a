package s6;

import android.content.Context;

import com.galviza.gcd.sdk.http.Api;
import com.galviza.gcd.sdk.http.resp.SendOTPResp;
import com.galviza.gcd.sdk.ui.base.BaseActivity;
import com.galviza.gcd.sdk.ui.view.VerifyCodeView;
import com.galviza.gcd.sdk.util.ToastUtils;
import com.yanzhenjie.nohttp.able.Cancelable;
import com.yanzhenjie.nohttp.rest.Request;

/**
 * The outcome of a code sent by the verify-code view's SMS button: once sent, the countdown starts
 * and the listener hears onTimeout; otherwise sending is allowed again, the message is shown and
 * the listener hears onFailed. The request is cancelled with the page that holds the view.
 */
public class SmsCallback implements Api.Listener<SendOTPResp> {
    public final VerifyCodeView view;

    public SmsCallback(VerifyCodeView view) {
        this.view = view;
    }

    /**
     * The listener that heard onSending for this request.
     */
    public VerifyCodeView.VerifyCodeListener listener() {
        return view.voiceListener;
    }

    @Override
    public void success(SendOTPResp result) {
        if (result.isSuccess()) {
            view.countdownTimer.start();
            if (listener() != null) {
                listener().onTimeout();
            }
        } else {
            fail(result.getRespMsg());
        }
    }

    @Override
    public void fail(String msg) {
        view.enableSend();
        ToastUtils.showShort(msg);
        if (listener() != null) {
            listener().onFailed();
        }
    }

    @Override
    public void cancel(Request<?> request, Cancelable cancelable) {
        Context context = view.getContext();
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).addCancelable(request, cancelable);
        }
    }
}
