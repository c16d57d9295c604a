/*
 * Composes the SimActivity screen with the same three-layer nesting as the setup screen. Id 0
 * wraps an id 1 instance in AppThemeWrapper. Id 1 calls e1_2.a with an id 2 instance and
 * ComposeLambda(5, activity). The remaining ids render TopTitleBar for this activity. Only the
 * integer keys, the ComposeLambda number and the activity type distinguish it from
 * SetUpContentLambda.
 */
package app.message;

import app.balance4.ComposeLambda;
import app.theme.AppTheme;
import app.widget.TitleBars;
import ap.Unit;
import com.welnorix.geniex.settings.SimActivity;
import i1.e1_2;
import kotlin.jvm.functions.Function2;

public final class SimContentLambda implements Function2 {
    /**
     * Layer selector for invoke. This file itself creates ids 1 and 2.
     */
    public final int id;
    /**
     * Passed to every nested instance and to the ComposeLambda, so all layers act on one
     * SimActivity.
     */
    public final SimActivity activity;

    public SimContentLambda(SimActivity simActivity, int id) {
        this.id = id;
        this.activity = simActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object o1, Object o2) {
        int id = this.id;
        SimActivity activity = this.activity;
        kotlin.Unit unit = Unit.a;
        switch (id) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o1;
                    int intValue = (Integer) o2;
                    if (app.message.ComposerCompatKt.shouldExecute(composer, (intValue & 3) != 2, intValue & 1)) {
                        // Key 1736745737 identifies this themed layer; it must stay distinct from
                        // the keys used by the other screens' layers.
                        AppTheme.AppThemeWrapper(false, (kotlin.jvm.functions.Function2) u1.i_2.c(1736745737, new SimContentLambda(activity, 1), composer), composer, 48);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o1;
                    int intValue = (Integer) o2;
                    if (app.message.ComposerCompatKt.shouldExecute(composer, (intValue & 3) != 2, 1 & intValue)) {
                        // The color is fetched each time this branch runs and then passed in the
                        // seventh position.
                        long color = i2.GraphicsJoinKt.getI(androidx.compose.ui.graphics.Color.Companion);
                        // The id 2 instance fills the second argument, and the ComposeLambda built
                        // with 5 fills the tenth.
                        e1_2.a(null, (kotlin.jvm.functions.Function2) u1.i_2.c(-1858879291, new SimContentLambda(activity, 2), composer), null, null, null, 0, color, 0L, null,
                                u1.i_2.c(-628815142, new ComposeLambda(5, activity), composer), composer, 806879280, 445);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // Ids other than 0 and 1 land here; this file constructs only 2.
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o1;
                    int intValue = (Integer) o2;
                    if (app.message.ComposerCompatKt.shouldExecute(composer, (intValue & 3) != 2, intValue & 1)) {
                        // As on the setup screen, the activity is the fifth argument, with masks 0
                        // and 47.
                        TitleBars.TopTitleBar(null, null, null, 0L, this.activity, null, composer, 0, 47);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
