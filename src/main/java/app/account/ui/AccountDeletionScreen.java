/*
 * Composable body for the account-deletion activity, called with a Composer and a changed-flags
 * int. Case 0 wraps the screen in the app theme and passes it a remembered composable, which is
 * this same class built with case 1. Case 1 draws AccountScreensKt.AccountDeletionScreen with a
 * click action bound to the activity. Both cases use the same skip rule and return Unit.
 */
package app.account.ui;

import kotlin.Unit;
import com.welnorix.geniex.account.AccountDeletionActivity;
import app.theme.AppThemeKt;
import app.router.ActionDispatcher;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AccountDeletionScreen implements Function2 {
    /**
     * Picks the branch in invoke: 0 gives the themed wrapper, and any other value gives the inner
     * screen.
     */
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
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int changed = (Integer) obj2;
        switch (classId) {
            case 0: {
                int stable = AccountDeletionActivity.$stable;
                // Content is drawn unless the low two bits of changed equal 2 and the composer
                // reports it may skip; in that case skipToGroupEnd keeps the earlier output.
                if (((changed & 3) != 2 || !composer.getSkipping())) {
                    AppThemeKt.AppThemeWrapper(false, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1028923643, true, new AccountDeletionScreen(activity, 1), composer, 0), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                int stable = AccountDeletionActivity.$stable;
                if (((changed & 3) != 2 || !composer.getSkipping())) {
                    boolean activityChanged = composer.changedInstance(activity);
                    Object rememberedValue = composer.rememberedValue();
                    // The ActionDispatcher is rebuilt only when the activity instance changed or
                    // the slot is still empty, so recompositions keep passing the same action
                    // object.
                    if (activityChanged || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        rememberedValue = new ActionDispatcher(13, activity);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    AccountScreensKt.AccountDeletionScreen(null, (Function0) rememberedValue, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
