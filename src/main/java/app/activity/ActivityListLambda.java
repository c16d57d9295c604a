/*
 * Draws parts of the activity list screen, using the integer passed to the constructor to pick
 * what invoke does. Case 0 wraps a new case-1 instance in AppTheme. Case 1 draws the empty-list
 * alert from the activity's texts. Any other value keeps the activity's stored orientation in step
 * with the current Configuration. Every case casts its arguments to a Composer and a changed-flags
 * integer, then either runs its body or calls skipToGroupEnd. The activity is the shared state: it
 * supplies the alert strings, keys the remembered click action and holds the orientation that the
 * default case compares and updates.
 */
package app.activity;

import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.asset.IntentFactory;
import app.compose.lambdas.CommonComponents;
import app.compose.lambdas.EmptyTexts;
import app.theme.AppTheme;

import com.welnorix.geniex.R;
import com.welnorix.velmevia.activities.ActivityListActivity;

import l0.b2_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActivityListLambda implements Function2 {
    /**
     * Picks the branch of invoke: 0 for the themed wrapper, 1 for the empty alert, any other value
     * for the orientation check.
     */
    public final int cause;
    public final ActivityListActivity event;

    public ActivityListLambda(ActivityListActivity activityListActivity, int cause) {
        this.cause = cause;
        this.event = activityListActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.cause;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ActivityListActivity activity = this.event;
        switch (i) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                int stable = ActivityListActivity.stableFlags;
                // The body runs only when the helper, given bit 0 of the flags and whether the low
                // two bits differ from 2, returns true; otherwise the group keeps its previous
                // output through skipToGroupEnd.
                if (m1.ComposerJoinKt.O(composer, intValue & 1, (intValue & 3) != 2)) {
                    // A new instance with cause 1 goes to u1.i_2.c with the composer and becomes
                    // the theme's content argument, so the alert is composed inside AppTheme.
                    AppTheme.AppThemeWrapper(false, (Function2) u1.i_2.c(1140874768, new ActivityListLambda(activity, 1), composer), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                int stable = ActivityListActivity.stableFlags;
                if (m1.ComposerJoinKt.O(composer, intValue & 1, (intValue & 3) != 2)) {
                    Modifier center = b2_2.c;
                    // titleText gets the activity and the default no-activity string from w9_2.a,
                    // and its result is used as returned; buttonText below follows the same
                    // pattern with the go-now string.
                    String title = EmptyTexts.titleText(activity, app.util3.w9_2.a(R.string.velmevia_empty_no_activity_main_text, composer), composer);
                    String subtitle = EmptyTexts.subText(activity, composer);
                    // Only a null from EmptyTexts.subText falls back to the default sub-text
                    // resource.
                    if (subtitle == null) {
                        subtitle = IntentFactory.stringResource(composer, 1164004846, R.string.velmevia_empty_no_activity_sub_text, composer, false);
                    } else {
                        // The non-null path opens and closes an empty replace group with its own
                        // key, so each subtitle path leaves a distinct group in the composition.
                        composer.startReplaceGroup(1164002707);
                        composer.endReplaceGroup();
                    }
                    String buttonText = EmptyTexts.buttonText(activity, app.util3.w9_2.a(R.string.velmevia_go_now, composer), composer);
                    // The click action is rebuilt only when the activity instance differs from the
                    // one seen last time or nothing is stored yet; otherwise the same
                    // LaunchMainAction object is passed on each recomposition.
                    boolean changedInstance = m1.ComposerJoinKt.h(composer, activity);
                    Object ref = composer.rememberedValue();
                    if (changedInstance || ref == Composer.Companion.getEmpty()) {
                        ref = new LaunchMainAction(activity, 1);
                        composer.updateRememberedValue(ref);
                    }
                    CommonComponents.AlertContent(center, title, subtitle, buttonText, (Function0) ref, composer, 6, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                int stable = ActivityListActivity.stableFlags;
                if (m1.ComposerJoinKt.O(composer, intValue & 1, (intValue & 3) != 2)) {
                    int orientation = activity.getOrientation();
                    ProvidableCompositionLocal localConfiguration = AndroidCompositionLocals_androidKt.getLocalConfiguration();
                    // Rebuild the layout manager when the screen orientation changes
                    if (orientation != ((Configuration) composer.consume(localConfiguration)).orientation) {
                        composer.startReplaceGroup(-1755937564);
                        activity.setOrientation(((Configuration) composer.consume(localConfiguration)).orientation);
                        // The stored orientation is updated before updateLayoutManager runs, so a
                        // later pass with the same configuration finds the values equal and takes
                        // the other group. Example: stored 1 (portrait), configuration 2
                        // (landscape) sets the stored value to 2 and rebuilds once.
                        activity.updateLayoutManager();
                    } else {
                        composer.startReplaceGroup(-1759528697);
                    }
                    // Closes whichever of the two keyed groups the orientation check opened.
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
