package s6;

import com.galviza.gcd.sdk.ui.view.VerifyCodeView;

/**
 * The outcome of a code sent by the verify-code view's voice button; it reports to the listener
 * that heard onSending for the voice request.
 */
public final class VoiceCallback extends SmsCallback {

    public VoiceCallback(VerifyCodeView view) {
        super(view);
    }

    @Override
    public VerifyCodeView.VerifyCodeListener listener() {
        return view.smsListener;
    }
}
