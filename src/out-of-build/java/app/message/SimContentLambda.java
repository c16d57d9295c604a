package app.message;

import app.balance4.ComposeLambda;
import app.theme.AppTheme;
import app.widget.TitleBars;
import ap.Unit;
import com.welnorix.geniex.settings.SimActivity;
import i1.e1_2;
import pp.Function2;
import u1.ComposableLambdaKt;

public final class SimContentLambda implements Function2 {
    public final int id;
    public final SimActivity activity;

    public SimContentLambda(SimActivity simActivity, int id) {
        this.id = id;
        this.activity = simActivity;
    }

    @Override // pp.Function2
    public final Object invoke(Object o1, Object o2) {
        int id = this.id;
        SimActivity activity = this.activity;
        Unit unit = Unit.a;
        switch (id) {
            case 0:
                {
                    m1.q composer = (m1.q) o1;
                    int intValue = (Integer) o2;
                    if (composer.O(intValue & 1, (intValue & 3) != 2)) {
                        AppTheme.AppThemeWrapper(false, ComposableLambdaKt.c(1736745737, new SimContentLambda(activity, 1), composer), composer, 48);
                    } else {
                        com.welnorix.geniex.R();
                    }
                    return unit;
                }
            case 1:
                {
                    m1.q composer = (m1.q) o1;
                    int intValue = (Integer) o2;
                    if (composer.O(1 & intValue, (intValue & 3) != 2)) {
                        long color = i2.s_2.i;
                        e1_2.a(null, ComposableLambdaKt.c(-1858879291, new SimContentLambda(activity, 2), composer), null, null, null, 0, color, 0L, null,
                                ComposableLambdaKt.c(-628815142, new ComposeLambda(5, activity), composer), composer, 806879280, 445);
                    } else {
                        com.welnorix.geniex.R();
                    }
                    return unit;
                }
            default:
                {
                    m1.q composer = (m1.q) o1;
                    int intValue = (Integer) o2;
                    if (composer.O(intValue & 1, (intValue & 3) != 2)) {
                        TitleBars.TopTitleBar(null, null, null, 0L, this.activity, null, composer, 0, 47);
                    } else {
                        com.welnorix.geniex.R();
                    }
                    return unit;
                }
        }
    }
}
