package app.balance;

import android.content.Context;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import app.message.SettingsScreens;
import app.util3.PointExchangeScreensKt;
import com.welnorix.geniex.core.api.response.PointExchangeItem;
import com.welnorix.geniex.core.api.response.RedeemDetail;
import com.welnorix.geniex.settings.SetUpActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The restart lambdas of the merged group that the app builds; caseId selects the composable that
 * is invoked again: 23 the about page, 24 the settings page (their padding in arg2), 27 the
 * exchanged item's detail. The group's other restarts stay in SuspendDispatcherUnreached.
 */
public final class SuspendDispatcher implements Function2 {

    public final int caseId;
    /** The changed flags of the first composition; bit 0 is set before they go to D. */
    public final int flags;
    public final Object arg1;
    public final Object arg2;

    public SuspendDispatcher(int n, int caseId, Object arg1, Object arg2) {
        this.caseId = caseId;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.flags = n;
    }

    @Override
    public final Object invoke(Object a2, Object a3) {
        Composer composer = (Composer) a2;
        switch (this.caseId) {
            case 23:
                SettingsScreens.AboutPage((Context) this.arg1, (PaddingValues) this.arg2, composer, m1.r.D(this.flags | 1));
                break;
            case 24:
                SettingsScreens.SetUpPage((SetUpActivity) this.arg1, (PaddingValues) this.arg2, composer, m1.r.D(this.flags | 1));
                break;
            default:
                PointExchangeScreensKt.showItemDetail((PointExchangeItem) this.arg1, (RedeemDetail) this.arg2, composer, m1.r.D(this.flags | 1));
                break;
        }
        // Returns Unit whichever branch ran.
        return Unit.INSTANCE;
    }
}
