package app.account.ui;

import ap.Unit;
import com.welnorix.geniex.account.AccountDeletionActivity;
import app.theme.AppTheme;
import app.router.ActionDispatcher;
import pp.Function0;
import pp.Function2;

/**
 * Composable body with two cases picked by classId. Case 0 wraps case 1 in the app theme, and any
 * other id draws the deletion screen.
 */
public final class AccountDeletionScreen implements Function2 {
    public final int classId;
    public final AccountDeletionActivity activity;

    public AccountDeletionScreen(AccountDeletionActivity activity, int classId) {
        this.classId = classId;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.classId;
        Unit unit = Unit.INSTANCE;
        AccountDeletionActivity activity = this.activity;
        m1.q composer = (m1.q) obj;
        int changed = (Integer) obj2;
        switch (classId) {
            case 0: {
                int stable = AccountDeletionActivity.$stable;
                // composer.O gets the low bit of changed and whether bits 0-1 differ from 2. When
                // it returns false, R() runs and nothing is drawn.
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    AppTheme.AppThemeWrapper(false, u1.i_2.c(-1028923643, new AccountDeletionScreen(activity, 1), composer), composer, 48);
                } else {
                    com.welnorix.geniex.R();
                }
                return unit;
            }
            default: {
                int stable = AccountDeletionActivity.$stable;
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    boolean activityChanged = composer.h(activity);
                    Object rememberedValue = composer.L();
                    // The dispatcher is rebuilt only when activity differs from the remembered one
                    // or the slot is still empty, so recompositions reuse one callback.
                    if (activityChanged || rememberedValue == m1.l_2.a) {
                        rememberedValue = new ActionDispatcher(13, activity);
                        composer.h0(rememberedValue);
                    }
                    AccountScreensKt.AccountDeletionScreen(null, (Function0) rememberedValue, composer, 0);
                } else {
                    com.welnorix.geniex.R();
                }
                return unit;
            }
        }
    }
}
