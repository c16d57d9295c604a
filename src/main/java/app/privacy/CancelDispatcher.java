/*
 * Forwards a dialog cancel either to another cancel listener or to an activity's back handling,
 * holding the target weakly so the dialog does not keep it alive; once the target is collected,
 * the cancel is dropped.
 */
package app.privacy;

import android.app.Activity;
import android.content.DialogInterface;

import java.lang.ref.WeakReference;

/**
 * 统一的Cancel事件处理分发器
 */
public final class CancelDispatcher implements DialogInterface.OnCancelListener {

    public final WeakReference ref;
    /**
     * 0 forwards to a listener, 1 calls onBackPressed on an activity; it decides how ref is cast
     * in onCancel.
     */
    public final int mode;

    public CancelDispatcher(DialogInterface.OnCancelListener listener) {
        mode = 0;
        ref = new WeakReference<>(listener);
    }

    public CancelDispatcher(Activity activity) {
        mode = 1;
        ref = new WeakReference<>(activity);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        switch (mode) {
            case 0: {
                final DialogInterface.OnCancelListener listener = (DialogInterface.OnCancelListener) ref.get();
                if (listener != null) {
                    listener.onCancel(dialogInterface);
                }
                break;
            }
            default: {
                final Activity activity = (Activity) ref.get();
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }
        }
    }
}
