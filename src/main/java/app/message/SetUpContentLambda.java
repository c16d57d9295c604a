/*
 * Composes the SetUpActivity screen in three nested layers chosen by id. Id 0 applies the app
 * theme around an id 1 instance. Id 1 calls e1_2.a with an id 2 instance and a ComposeLambda. Any
 * other id draws the top title bar bound to the activity. Each layer first tests the change flags
 * and skips its group when nothing needs to run.
 */
package app.message;

import app.balance4.ComposeLambda;
import app.theme.AppTheme;
import app.widget.TitleBars;
import ap.Unit;
import com.welnorix.geniex.settings.SetUpActivity;
import i1.e1_2;
import kotlin.jvm.functions.Function2;

public final class SetUpContentLambda implements Function2 {
    /**
     * Picks the layer in invoke. This file itself constructs ids 1 and 2; id 0 comes from outside.
     */
    public final int id;
    /**
     * Shared by every layer. It is passed down into each nested instance and finally to the title
     * bar.
     */
    public final SetUpActivity activity;

    public SetUpContentLambda(SetUpActivity setUpActivity, int id) {
        this.id = id;
        this.activity = setUpActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object o1, Object o2) {
        int id = this.id;
        SetUpActivity activity = this.activity;
        // The same Unit value is returned from every branch, because Function2 must yield an
        // Object.
        kotlin.Unit unit = Unit.a;
        switch (id) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o1;
                    int intValue = (Integer) o2;
                    if (app.message.ComposerCompatKt.shouldExecute(composer, (intValue & 3) != 2, intValue & 1)) {
                        // The id 1 instance is created anew on each run of this branch and paired
                        // with the fixed key -2023950519. SimContentLambda uses different keys, so
                        // the two screens never share these slots.
                        AppTheme.AppThemeWrapper(false, (kotlin.jvm.functions.Function2) u1.i_2.c(-2023950519, new SetUpContentLambda(activity, 1), composer), composer, 48);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o1;
                    int intValue = (Integer) o2;
                    // 1 & intValue is the same low bit that the other branches write as intValue &
                    // 1.
                    if (app.message.ComposerCompatKt.shouldExecute(composer, (intValue & 3) != 2, 1 & intValue)) {
                        // The id 2 instance and a ComposeLambda built with 4 fill two slots of
                        // e1_2.a, with i2.GraphicsJoinKt.getI(androidx.compose.ui.graphics.Color.Companion) as the color. SimContentLambda passes 5 in the
                        // same place, so this number differs per screen.
                        long color = i2.GraphicsJoinKt.getI(androidx.compose.ui.graphics.Color.Companion);
                        // The flag pair 806879280 and 445 is passed as is. SimContentLambda passes
                        // the same pair, so the two screens differ here only in the keys, the
                        // ComposeLambda number and the activity type.
                        e1_2.a(null, (kotlin.jvm.functions.Function2) u1.i_2.c(-460400891, new SetUpContentLambda(activity, 2), composer), null, null, null, 0, color, 0L, null,
                                u1.i_2.c(827526810, new ComposeLambda(4, activity), composer), composer, 806879280, 445);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // Any id above 1 falls here; the only such id created in this file is 2.
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o1;
                    int intValue = (Integer) o2;
                    if (app.message.ComposerCompatKt.shouldExecute(composer, (intValue & 3) != 2, intValue & 1)) {
                        // The activity goes in as the fifth argument, and the other slots take
                        // null or 0L under flags 0 and 47. The setup and SIM title bars are
                        // therefore built identically apart from the activity.
                        TitleBars.TopTitleBar(null, null, null, 0L, this.activity, null, composer, 0, 47);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
