package app.payPass;

import app.compose.lambdas.CommonComponents;
import app.theme.AppTheme;
import com.welnorix.balance.setPass.ResetPayPassActivity;
import i1.e1_2;

/**
 * index picks the layer: 0 wraps index 1 in AppThemeWrapper, 1 passes index 2 content to e1_2.a,
 * and any other value draws the title bar.
 */
public final class ResetPayPassContent implements pp.e_2 {
    public final int index;
    public final ResetPayPassActivity activity;

    public ResetPayPassContent(ResetPayPassActivity resetPayPassActivity, int i) {
        this.index = i;
        this.activity = resetPayPassActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        ResetPayPassActivity resetPayPassActivity = this.activity;
        ap.q unit = ap.q.a;
        switch (i) {
            case 0: {
                m1.q composer = (m1.q) obj;
                int changed = (Integer) obj2;
                int code = ResetPayPassActivity.defaultCode;
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    // A new instance with index 1 is built on each pass and shares the same
                    // activity.
                    AppTheme.AppThemeWrapper(false, u1.i_2.c(-1949537561, new ResetPayPassContent(resetPayPassActivity, 1), composer), composer, 48);
                } else {
                    composer.R();
                }
                return unit;
            }
            case 1: {
                m1.q composer = (m1.q) obj;
                int changed = (Integer) obj2;
                int code = ResetPayPassActivity.defaultCode;
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    // Content for index 2 and an aq.h_2 built with 2 and the activity are both
                    // wrapped through u1.i_2.c before being passed.
                    e1_2.a(null, u1.i_2.c(-1645342301, new ResetPayPassContent(resetPayPassActivity, 2), composer), null, null, null, 0, i2.s_2.i, 0L, null, u1.i_2.c(-1271209864, new aq.h_2(2, resetPayPassActivity), composer), composer, 806879280, 445);
                } else {
                    composer.R();
                }
                return unit;
            }
            default: {
                m1.q composer = (m1.q) obj;
                int changed = (Integer) obj2;
                int code = ResetPayPassActivity.defaultCode;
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
