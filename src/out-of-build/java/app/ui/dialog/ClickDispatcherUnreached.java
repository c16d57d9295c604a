/*
 * Routes a view click to a handler chosen by kind, casting target to match. Kind 0 sends the
 * prompt dialog controller's stored message for the clicked button, then may post a dismiss. Kind
 * 1 reads a view holder from the view tag, and kind 3 handles the privacy dialog's cancel and OK
 * buttons through a weak reference. Kind 4 works on a foot operation bar, and any other kind
 * clears a material edit text. Kind and target must agree, or the cast throws ClassCastException.
 */
package app.ui.dialog;

import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrevo.lib.ui.calendar.YearRecyclerView;
import com.transsion.widgetslib.widget.FootOperationBar;
import com.transsion.widgetslib.widget.editext.OSMaterialEditText;
import com.welnorix.geniex.LaunchActivity;
import com.welnorix.geniex.R;

import java.lang.ref.WeakReference;

import calendarcore.YearAdapter;
import app.core2.DelegatingHolder;
import app.home.MmkvStoreHolder;
import config.ConfigHolder;
import app.privacy.PrivacyDialogFragment;
import app.traffic.ShortcutHelper;
import com.transsion.widgetslib.widget.FootOperationBar.OnFootOptBarClickListener;

public final class ClickDispatcherUnreached implements View.OnClickListener {
    // Selects which handler branch applies to target.
    public final int kind;
    public final Object target;

    public ClickDispatcherUnreached(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Always kind 3 with a weak reference, so once the fragment is collected its clicks do
     * nothing.
     */
    public ClickDispatcherUnreached(PrivacyDialogFragment privacyDialogFragment) {
        this.kind = 3;
        this.target = new WeakReference(privacyDialogFragment);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                PromptDialogController controller = (PromptDialogController) obj;
                Message message;
                // Only the first button that matches and has a non-null template sends; a click on
                // any other view sends nothing.
                if (view == controller.positiveButton && controller.positiveMessage != null) {
                    // Message.obtain copies the template, so the stored message stays reusable for
                    // later clicks.
                    message = Message.obtain(controller.positiveMessage);
                } else if (view == controller.negativeButton && controller.negativeMessage != null) {
                    message = Message.obtain(controller.negativeMessage);
                } else if (view == controller.neutralButton && controller.neutralMessage != null) {
                    message = Message.obtain(controller.neutralMessage);
                } else {
                    message = null;
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // The dismiss message is queued whether or not a button message was sent.
                if (controller.dismissOnClick) {
                    controller.handler.obtainMessage(1, controller.dialog).sendToTarget();
                    return;
                }
                return;
            case 1:
                // The view tag must hold a RecyclerView.ViewHolder, or this cast throws.
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) view.getTag();
                viewHolder.getAdapterPosition();
                viewHolder.getItemId();
                DelegatingHolder delegatingHolder = ((YearAdapter) obj).delegate;
                if (delegatingHolder != null) {
                    ((YearRecyclerView) delegatingHolder.target).getClass();
                }
                return;
            case 3:
                PrivacyDialogFragment privacyDialogFragment = (PrivacyDialogFragment) ((WeakReference) obj).get();
                if (privacyDialogFragment != null) {
                    if (view.getId() == R.id.mbtnCancel) {
                        // Cancel dismisses when the fragment is cancelable, or when
                        // checkScreenPinned returns false; a non-cancelable fragment with
                        // checkScreenPinned true ignores the click.
                        if (privacyDialogFragment.cancelable || !PrivacyDialogFragment.checkScreenPinned(privacyDialogFragment)) {
                            privacyDialogFragment.dismissAllowingStateLoss();
                            // The config holder is a static field shared by all instances; its
                            // onCancel runs after dismissal only when it is set.
                            ConfigHolder configHolder = PrivacyDialogFragment.globalConfigHolder;
                            if (configHolder != null) {
                                configHolder.onCancel();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    if (view.getId() == R.id.mbtnOk) {
                        // OK always dismisses, but with no config holder nothing further happens.
                        privacyDialogFragment.dismissAllowingStateLoss();
                        ConfigHolder configHolder2 = PrivacyDialogFragment.globalConfigHolder;
                        if (configHolder2 != null) {
                            // Writes guide_home only when the guide is not skipped.
                            if (!configHolder2.skipGuide) {
                                MmkvStoreHolder.getInstance().kv.putBoolean("guide_home", true);
                            }
                            ShortcutHelper.savePolicyState(0, false);
                            // host must be a LaunchActivity; the policy state is saved before the
                            // main activity is launched.
                            LaunchActivity launchActivity = (LaunchActivity) configHolder2.host;
                            int initialState = LaunchActivity.INITIAL_STATE;
                            launchActivity.launchMainActivity();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 4:
                FootOperationBar footOperationBar = (FootOperationBar) obj;
                footOperationBar.g.setSelected(true);
                footOperationBar.f.show();
                OnFootOptBarClickListener onFootOptBarClickListener = footOperationBar.b;
                if (onFootOptBarClickListener != null) {
                    onFootOptBarClickListener.getClass();
                    return;
                }
                return;
            default:
                ((OSMaterialEditText) obj).e.setText("");
                return;
        }
    }
}
