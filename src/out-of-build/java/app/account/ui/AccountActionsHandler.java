package app.account.ui;

import android.app.ActivityManager;
import android.widget.TextView;

import app.analytics.Analytics;
import app.balance.DialogClickHandler;
import app.dialogs.DialogBuilders;
import app.widget.NoticeDialogBuilder;
import com.welnorix.geniex.R;
import com.welnorix.geniex.account.AccountActivity;

public final class AccountActionsHandler implements pp.a_2 {
    public final int kind;
    public final AccountActivity accountActivity;

    public AccountActionsHandler(AccountActivity accountActivity, int kind) {
        this.kind = kind;
        this.accountActivity = accountActivity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        ap.q unit = ap.q.a;
        AccountActivity accountActivity = this.accountActivity;
        switch (kind) {
            case 0: {
                int i3 = AccountActivity.NO_FLAGS;
                // Logout confirmation; skipped while the UI is driven by the monkey tester.
                if (!ActivityManager.isUserAMonkey()) {
                    NoticeDialogBuilder builder = DialogBuilders.create(accountActivity);
                    builder.setTitleRes(R.string.confirm_notice_title);
                    builder.setMessageRes(R.string.account_logout_message);
                    builder.setPositiveButton(R.string.action_logout, new DialogClickHandler(7, accountActivity));
                    builder.setNegativeButton(R.string.action_cancel, null);
                    // The dialog is already showing when btn_positive is looked up. If the view is
                    // absent, findViewById returns null and the colour change below is skipped.
                    TextView positiveButton = (TextView) builder.createAndShowDialog().findViewById(R.id.btn_positive);
                    if (positiveButton != null) {
                        // The error colour is read from the activity each time the dialog is
                        // built.
                        positiveButton.setTextColor(accountActivity.getColor(R.color.md_theme_error));
                    }
                }
                return unit;
            }
            default: {
                int i4 = AccountActivity.NO_FLAGS;
                Analytics.INSTANCE.trackPageShow("avatar");
                // The page event is recorded before this call, so it is logged even if the launch
                // fails.
                accountActivity.cropResultLauncher.a("image/*");
                return unit;
            }
        }
    }
}
