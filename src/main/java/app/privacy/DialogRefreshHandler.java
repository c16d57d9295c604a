package app.privacy;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Shows the privacy dialog again once refreshDialog has rebuilt it (message 1), on the main
 * thread. The fragment is held weakly, and a fragment no longer added shows nothing.
 */
public final class DialogRefreshHandler extends Handler {
    private final WeakReference<PrivacyDialogFragment> fragmentRef;

    public DialogRefreshHandler(PrivacyDialogFragment fragment) {
        super(Looper.getMainLooper());
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) {
            super.handleMessage(msg);
            return;
        }
        PrivacyDialogFragment fragment = fragmentRef.get();
        if (fragment != null && fragment.isAdded() && fragment.dialog != null) {
            fragment.dialog.show();
        }
    }
}
