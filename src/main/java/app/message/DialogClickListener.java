/*
 * Handles a button press in a SetUpActivity dialog, with the id fixed at construction choosing the
 * action. Id 0 writes false under the "floating" key in the MMKV store, sets the "is_fb" profile
 * flag to false, and sets the activity's floatingState to FALSE. Any other id launches a SyncTask
 * on a scope obtained from the activity.
 */
package app.message;

import android.content.DialogInterface;

import androidx.lifecycle.w0_2;

import app.home.MmkvStore;
import app.home.MmkvStoreHolder;
import app.overlay.EventTracker;
import app.account.SyncTask;


import com.welnorix.geniex.settings.SetUpActivity;

/**
 * Dialog 的按钮点击监听器。
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int id;
    public final SetUpActivity activity;

    public DialogClickListener(SetUpActivity setUpActivity, int id) {
        this.id = id;
        this.activity = setUpActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The which argument, identifying the pressed button, is ignored; only the constructor's
        // id decides what happens.
        int id = this.id;
        SetUpActivity activity = this.activity;
        switch (id) {
            case 0:
                {
                    kotlin.Lazy storeLazy = MmkvStoreHolder.lazyStore;
                    // All three writes use false, which keeps the persisted key, the tracker flag
                    // and the in-memory state in agreement.
                    MmkvStore.getInstance().kv.putBoolean("floating", false);
                    EventTracker.INSTANCE.setProfileFlag("is_fb", false);
                    // floatingState is updated last, so anything observing it sees the change
                    // after the stored value is already written.
                    activity.floatingState.setValue(Boolean.FALSE);
                    return;
                }
            default:
                {
                    androidx.lifecycle.LifecycleCoroutineScope scope = w0_2.g(activity);
                    kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                    // Any id other than 0 starts SyncTask 8 (mobile data off) on a scope obtained from the
                    // activity and returns without waiting for it.
                    aq.z_2.z(scope, hq.d_2.c, null, new SyncTask(2, null, 8), 2);
                    return;
                }
        }
    }
}
