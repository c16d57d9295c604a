/*
 * Turns the result of an ad page's back press, or the status from a free-play check, into what the
 * web screen shows next. A non-positive status dismisses the loading dialog and reveals the error
 * view. A positive status opens a non-cancelable dialog, provided the activity is still alive.
 * Each dialog button gets a WebViewDialogClickListener that carries the same status, and every
 * dialog shown is reported to EventTracker.
 */
package app.inflate;

import android.app.Dialog;
import android.view.View;

import app.core2.MultiDispatcher;
import app.overlay.EventTracker;
import app.overlay.Logger2;
import app.util3.RoomBuilders;

import com.welnorix.geniex.R;
import com.welnorix.geniex.core.api.response.FreeDataConfigResponse;
import com.welnorix.geniex.web.WebViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * kind 0 (an ad page's back press, once its ad is done) goes back and ignores the argument. Any other kind expects a non-null
 * Integer status and returns Unit either way.
 */
public final class DialogResultHandler implements Function1 {
    /**
     * Chooses the branch in invoke: 0 for the back-press path, any other value for the status
     * path.
     */
    public final int kind;

    /**
     * Activity whose back navigation, view model, dialogs and views invoke acts on.
     */
    public final WebViewActivity activity;

    public DialogResultHandler(WebViewActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p0) {
        int kind = this.kind;
        Unit v = Unit.INSTANCE;
        WebViewActivity activity = this.activity;
        switch (kind) {
            case 0: {
                WebViewActivity.callSuperOnBackPressed(activity);
                return v;
            }
            default: {
                // The cast and unboxing throw if the argument is not an Integer or is null.
                Integer status = (Integer) p0;
                int unsetValue = WebViewActivity.UNSET_VALUE;
                int value = status.intValue();
                // Zero and negative statuses count as having nothing to play, so no dialog appears
                // and the error view is shown instead.
                if (value > 0) {
                    // Skips showing a dialog on an activity that is already finishing, though the
                    // event below is still not tracked in that case.
                    if (!activity.isFinishing()) {
                        FreeDataConfigResponse.FreeDataConfig assets2 = activity.getViewModel().freeDataConfig;
                        Integer isRecommend;
                        // The recommend dialog is used only when a free-data config exists and its
                        // isRecommend is exactly 1. A missing config or a null flag falls through
                        // to the status-specific dialog.
                        if (assets2 != null && (isRecommend = assets2.isRecommend) != null && isRecommend.intValue() == 1) {
                            widgets.DialogBuilder builder = RoomBuilders.createStore(activity);
                            builder.setTitleRes(R.string.game_free_dialog_title);
                            builder.setMessageRes(R.string.game_free_dialog_msg);
                            builder.setNegativeButton(R.string.action_yes, new WebViewDialogClickListener(activity, status));
                            builder.setPositiveButton(R.string.action_no, new WebViewDialogClickListener(status, activity, 0));
                            // Non-cancelable, so the user has to pick one of the two buttons.
                            builder.setCancelable(false);
                            builder.createAndShowDialog();
                        } else {
                            widgets.DialogBuilder builder2 = RoomBuilders.createStore(activity);
                            builder2.setTitleRes(R.string.confirm_notice_title);
                            // Status 1 gives free_game_timeout, 2 gives game_no_asset, and any
                            // other positive value, for example 3, gives free_game_timeout_1. The
                            // negative-button label below follows the same mapping.
                            int messageRes = status.intValue() == 1 ? R.string.free_game_timeout :
                                    status.intValue() == 2 ? R.string.game_no_asset :  R.string.free_game_timeout_1;
                            builder2.setMessageRes(messageRes);
                            int negativeText = status.intValue() == 1 ? R.string.game_free_action :
                                    status.intValue() == 2 ? R.string.game_buy :  R.string.game_continue;
                            // The listener kinds 1 and 2 let the shared listener class tell the
                            // continue or buy button apart from the quit button.
                            builder2.setNegativeButton(negativeText, new WebViewDialogClickListener(status, activity, 1));
                            int positiveText = R.string.game_quit_action;
                            builder2.setPositiveButton(positiveText, new WebViewDialogClickListener(status, activity, 2));
                            builder2.setCancelable(false);
                            builder2.createAndShowDialog();
                        }
                        // Only status 2 is reported as "Web No Asset". Statuses 1, 3 and above are
                        // reported as "Web Free", whichever dialog was shown.
                        String page = status.intValue() == 2 ? "Web No Asset" : "Web Free";
                        EventTracker.INSTANCE.trackPopShow(page);
                    }
                } else {
                    // Either view may be absent, so each is null-checked before use.
                    Dialog dialog = activity.loadingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    View errorView = activity.errorView;
                    if (errorView != null) {
                        errorView.setVisibility(View.VISIBLE);
                    }
                    boolean debug = Logger2.INSTANCE.getDEBUG();
                    Logger2.INSTANCE.logTagged("web", "quit no asset");
                }
                return v;
            }
        }
    }
}
