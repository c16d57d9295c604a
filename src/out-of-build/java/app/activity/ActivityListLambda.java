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

public final class ActivityListLambda implements pp.e_2 {
    public final int cause;
    public final ActivityListActivity event;

    public ActivityListLambda(ActivityListActivity activityListActivity, int i) {
        this.cause = i;
        this.event = activityListActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.cause;
        ap.q unit = ap.q.a;
        ActivityListActivity activity = this.event;
        switch (i) {
            case 0: {
                m1.q composer = (m1.q) obj;
                int intValue = (Integer) obj2;
                // stable is read but never used, here and in the other variants.
                int stable = ActivityListActivity.stableFlags;
                if (composer.O(intValue & 1, (intValue & 3) != 2)) {
                    // Variant 0 wraps a new variant 1 on the same activity in the app theme.
                    AppTheme.AppThemeWrapper(false, u1.i_2.c(1140874768, new ActivityListLambda(activity, 1), composer), composer, 48);
                } else {
                    com.welnorix.geniex.R();
                }
                return unit;
            }
            case 1: {
                m1.q composer = (m1.q) obj;
                int intValue = (Integer) obj2;
                int stable = ActivityListActivity.stableFlags;
                if (composer.O(intValue & 1, (intValue & 3) != 2)) {
                    l0.g0_2 center = b2_2.c;
                    String title = EmptyTexts.titleText(activity.getResourcesHelper(), hd.w9_2.a(R.string.velmevia_empty_no_activity_main_text, composer), composer);
                    String subtitle = EmptyTexts.subText(activity.getResourcesHelper(), composer);
                    // When subText returns null, the string resource is used, with its own key
                    // passed in. The other branch calls X and p(false) with a different key.
                    if (subtitle == null) {
                        subtitle = IntentFactory.stringResource(composer, 1164004846, R.string.velmevia_empty_no_activity_sub_text, composer, false);
                    } else {
                        composer.X(1164002707);
                        composer.p(false);
                    }
                    String buttonText = EmptyTexts.buttonText(activity.getResourcesHelper(), hd.w9_2.a(R.string.velmevia_go_now, composer), composer);
                    // The LaunchMainAction is kept across calls. It is rebuilt only when the
                    // activity instance changes or nothing is stored yet.
                    boolean changedInstance = composer.h(activity);
                    Object ref = composer.L();
                    if (changedInstance || ref == m1.l_2.a) {
                        ref = new LaunchMainAction(activity, 1);
                        composer.h0(ref);
                    }
                    CommonComponents.AlertContent(center, title, subtitle, buttonText, (pp.a_2) ref, composer, 6, 0);
                } else {
                    com.welnorix.geniex.R();
                }
                return unit;
            }
            default: {
                m1.q composer = (m1.q) obj;
                int intValue = (Integer) obj2;
                int stable = ActivityListActivity.stableFlags;
                if (composer.O(intValue & 1, (intValue & 3) != 2)) {
                    int orientation = activity.orientation;
                    m1.a0_2 localConfiguration = AndroidCompositionLocals_androidKt.a;
                    // Rebuild the layout manager when the screen orientation changes
                    if (orientation != ((Configuration) composer.j(localConfiguration)).orientation) {
                        composer.X(-1755937564);
                        // The new orientation is stored before updateLayoutManager runs. The next
                        // pass then finds no difference and does not rebuild again.
                        activity.orientation = ((Configuration) composer.j(localConfiguration)).orientation;
                        activity.updateLayoutManager();
                    } else {
                        composer.X(-1759528697);
                    }
                    composer.p(false);
                } else {
                    com.welnorix.geniex.R();
                }
                return unit;
            }
        }
    }
}
