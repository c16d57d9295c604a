package app.message;

import app.balance4.ComposeLambda;
import app.theme.AppTheme;
import app.widget.TitleBars;
import ap.Unit;
import com.welnorix.geniex.settings.SetUpActivity;
import i1.e1_2;
import pp.Function2;
import u1.ComposableLambdaKt;

/**
 * Three nested stages share this class and are picked by id. Id 0 applies the theme, 1 lays out
 * the page, and any other id draws the title bar.
 */
public final class SetUpContentLambda implements Function2 {
    public final int id;
    public final SetUpActivity activity;

    public SetUpContentLambda(SetUpActivity setUpActivity, int id) {
        this.id = id;
        this.activity = setUpActivity;
    }

    @Override // pp.Function2
    public final Object invoke(Object o1, Object o2) {
        int id = this.id;
        SetUpActivity activity = this.activity;
        Unit unit = Unit.a;
        switch (id) {
            case 0:
                {
                    m1.q composer = (m1.q) o1;
                    int intValue = (Integer) o2;
                    if (composer.O(intValue & 1, (intValue & 3) != 2)) {
                        // The theme wrapper gets false as its first argument and nests a new
                        // instance with id 1.
                        AppTheme.AppThemeWrapper(false, ComposableLambdaKt.c(-2023950519, new SetUpContentLambda(activity, 1), composer), composer, 48);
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
                        // The id 2 instance and a ComposeLambda built with 4 fill two slots of
                        // e1_2.a, with i2.s_2.i as the color. SimContentLambda passes 5 in the
                        // same place, so this number differs per screen.
                        long color = i2.s_2.i;
                        e1_2.a(null, ComposableLambdaKt.c(-460400891, new SetUpContentLambda(activity, 2), composer), null, null, null, 0, color, 0L, null,
                                ComposableLambdaKt.c(827526810, new ComposeLambda(4, activity), composer), composer, 806879280, 445);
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
                        // Only the activity is handed to the title bar. The other leading
                        // arguments are null or 0.
                        TitleBars.TopTitleBar(null, null, null, 0L, this.activity, null, composer, 0, 47);
                    } else {
                        com.welnorix.geniex.R();
                    }
                    return unit;
                }
        }
    }
}
