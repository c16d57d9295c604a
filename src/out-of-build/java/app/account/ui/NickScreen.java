package app.account.ui;

import ap.Unit;
import com.welnorix.geniex.account.NickActivity;
import app.compose.lambdas.CommonComponents;
import pp.Function2;

/**
 * Four composable bodies by classId. Case 0 renders content, 1 builds the scaffold, 2 always
 * renders content, and others draw the title bar.
 */
public final class NickScreen implements Function2 {
    public final int classId;
    public final NickActivity activity;

    // The id argument is ignored; this constructor always builds case 2.
    public NickScreen(NickActivity activity, int classId) {
        this.classId = 2;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.classId;
        Unit unit = Unit.INSTANCE;
        NickActivity activity = this.activity;
        boolean forced = false;
        switch (classId) {
            case 0: {
                m1.q composer = (m1.q) obj;
                int changed = (Integer) obj2;
                yp.e_2 companion = NickActivity.Companion;
                if (composer.O(1 & changed, (changed & 3) != 2)) {
                    activity.renderContent(0, composer);
                } else {
                    com.welnorix.geniex.R();
                }
                return unit;
            }
            case 1: {
                m1.q composer = (m1.q) obj;
                int changed = (Integer) obj2;
                yp.e_2 companion = NickActivity.Companion;
                if (composer.O(1 & changed, (changed & 3) != 2)) {
                    long color = i2.s_2.i;
                    // Case 3 uses the byte-marker constructor, because the two-argument one would
                    // force case 2.
                    i1.e1_2.a(null, u1.i_2.c(429686818, new NickScreen(activity, 3, (byte) 0), composer), null, null, null, 0, color, 0L,
                            null, u1.i_2.c(-1239864969, new NickScreenContent(activity, 0), composer), composer, 806879280, 445);
                } else {
                    com.welnorix.geniex.R();
                }
                return unit;
            }
            case 2: {
                m1.q composer = (m1.q) obj;
                yp.e_2 companion = NickActivity.Companion;
                // Case 2 ignores changed and always renders, passing m1.r.D(1).
                activity.renderContent(m1.r.D(1), composer);
                return unit;
            }
            default: {
                m1.q composer = (m1.q) obj;
                int changed = (Integer) obj2;
                yp.e_2 companion = NickActivity.Companion;
                // forced is always false here, so only the changed bits decide.
                if (composer.O(changed & 1, (changed & 3) != 2 ? true : forced)) {
                    CharSequence title = activity.getTitle();
                    // A null title is passed as null, not as an empty string.
                    CommonComponents.TopTitleBar(null, title != null ? title.toString() : null, null, 0L, null,
                            u1.i_2.c(632655871, new NickScreenContent(activity, 1), composer), composer, 196608, 29);
                } else {
                    com.welnorix.geniex.R();
                }
                return unit;
            }
        }
    }

    /**
     * The marker byte only tells this constructor apart, and it keeps classId as given.
     */
    public NickScreen(NickActivity activity, int classId, byte marker) {
        this.classId = classId;
        this.activity = activity;
    }
}
