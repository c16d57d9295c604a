package app.balance4;

import com.welnorix.balance.UnfreezeBalActivity;

import app.compose.lambdas.CommonComponents;
import app.theme.AppTheme;
import i1.e1_2;
import i2.s_2;
import pp.e_2;

/**
 * These composables nest. Kind 0 themes a kind 1 instance. Kind 1 passes a kind 2 instance and an
 * AssetAdapter to e1_2.a. Kind 2 draws the top bar.
 */
public final class UnfreezeBalContent implements e_2 {
    // 0: themed root, 1: scaffold, other: top bar
    public final int kind;
    public final UnfreezeBalActivity activity;

    public UnfreezeBalContent(UnfreezeBalActivity unfreezeBalActivity, int i) {
        this.kind = i;
        this.activity = unfreezeBalActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                m1.q composer = (m1.q) obj;
                int intValue = ((Integer) obj2).intValue();
                int i = UnfreezeBalActivity.DEFAULT_VALUE;
                // When O returns false, R is called and nothing else runs on this pass.
                if (composer.O(intValue & 1, (intValue & 3) != 2)) {
                    AppTheme.AppThemeWrapper(false, u1.i_2.c(1507320288, new UnfreezeBalContent(this.activity, 1), composer), composer, 48);
                } else {
                    composer.R();
                }
                return ap.q.a;
            case 1:
                m1.q composer2 = (m1.q) obj;
                int intValue2 = ((Integer) obj2).intValue();
                int i2 = UnfreezeBalActivity.DEFAULT_VALUE;
                boolean z = false;
                // z is always false, so the condition reduces to the low two bits not being equal
                // to 2.
                if (composer2.O(intValue2 & 1, (intValue2 & 3) != 2 ? true : z)) {
                    // The kind 2 instance and the AssetAdapter both capture the same activity.
                    e1_2.a(null, u1.i_2.c(123437980, new UnfreezeBalContent(this.activity, 2), composer2), null, null, null, 0, s_2.i, 0L, null, u1.i_2.c(1633675441, new AssetAdapter(1, this.activity), composer2), composer2, 806879280, 445);
                } else {
                    composer2.R();
                }
                return ap.q.a;
            default:
                m1.q composer3 = (m1.q) obj;
                int intValue3 = ((Integer) obj2).intValue();
                int i3 = UnfreezeBalActivity.DEFAULT_VALUE;
                boolean z2 = false;
                if (composer3.O(intValue3 & 1, (intValue3 & 3) != 2 ? true : z2)) {
                    // The activity itself is passed to TopTitleBar, along with an empty string.
                    CommonComponents.TopTitleBar(null, "", null, 0L, this.activity, null, composer3, 48, 45);
                } else {
                    composer3.R();
                }
                return ap.q.a;
        }
    }
}
