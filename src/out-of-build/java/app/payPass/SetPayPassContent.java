package app.payPass;

import app.compose.lambdas.CommonComponents;
import app.theme.AppTheme;
import com.welnorix.balance.setPass.SetPayPassActivity;
import i1.e1_2;

/**
 * index picks the layer: 0 wraps index 1 in AppThemeWrapper, 1 passes index 2 content to e1_2.a,
 * and any other value draws the title bar.
 */
public final class SetPayPassContent implements pp.e_2 {
    public final int index;
    public final SetPayPassActivity activity;

    public SetPayPassContent(SetPayPassActivity setPayPassActivity, int i) {
        this.index = i;
        this.activity = setPayPassActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        SetPayPassActivity setPayPassActivity = this.activity;
        ap.q unit = ap.q.a;
        switch (i) {
            case 0: {
                m1.q composer = (m1.q) obj;
                int changed = (Integer) obj2;
                int code = SetPayPassActivity.defaultCode;
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    // A new instance with index 1 is built on each pass and shares the same
                    // activity.
                    AppTheme.AppThemeWrapper(false, u1.i_2.c(771029517, new SetPayPassContent(setPayPassActivity, 1), composer), composer, 48);
                } else {
                    composer.R();
                }
                return unit;
            }
            case 1: {
                m1.q composer = (m1.q) obj;
                int changed = (Integer) obj2;
                int code = SetPayPassActivity.defaultCode;
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    // Content for index 2 and an aq.h_2 built with 3 and the activity are both
                    // wrapped through u1.i_2.c.
                    e1_2.a(null, u1.i_2.c(294608585, new SetPayPassContent(setPayPassActivity, 2), composer), null, null, null, 0, i2.s_2.i, 0L, null, u1.i_2.c(81190942, new aq.h_2(3, setPayPassActivity), composer), composer, 806879280, 445);
                } else {
                    composer.R();
                }
                return unit;
            }
            default: {
                m1.q composer = (m1.q) obj;
                int changed = (Integer) obj2;
                int code = SetPayPassActivity.defaultCode;
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    // The title text is empty and the activity itself is passed to TopTitleBar.
                    CommonComponents.TopTitleBar(null, "", null, 0L, this.activity, null, composer, 48, 45);
                } else {
                    composer.R();
                }
                return unit;
            }
        }
    }
}
