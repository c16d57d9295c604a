/*
 * Compose content for the nickname activity, split into four cases by classId. Case 1 lays out a
 * transparent Scaffold. Its top slot is this class again with case 3, and its body is
 * NickScreenContent. Case 3 draws a TitleBar from the activity title. Cases 0 and 2 call the
 * activity's renderContent; case 0 follows the skip rule and case 2 always runs. Each case reads
 * the Composer from obj, and every case but 2 also reads changed flags from obj2.
 */
package app.account.ui;

import kotlin.Unit;
import com.welnorix.geniex.account.NickActivity;
import kotlin.jvm.functions.Function2;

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
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int changed = (Integer) obj2;
                NickActivity.Companion companion = NickActivity.Companion;
                // Renders unless the low two bits of changed equal 2 and the composer may skip;
                // otherwise the group is skipped and its earlier output kept.
                if (((changed & 3) != 2 || !composer.getSkipping())) {
                    activity.renderContent(0, composer);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int changed = (Integer) obj2;
                NickActivity.Companion companion = NickActivity.Companion;
                if (((changed & 3) != 2 || !composer.getSkipping())) {
                    long color = ScaffoldCompat.transparent();
                    // Only the byte constructor can build a case other than 2; here it builds case
                    // 3 for the title bar.
                    ScaffoldCompat.Scaffold((kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(429686818, true, new NickScreen(activity, 3, (byte) 0), composer, 0), color,
                            (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1239864969, true, new NickScreenContent(activity, 0), composer, 0), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                NickActivity.Companion companion = NickActivity.Companion;
                // obj2 is ignored, and renderContent gets flags from updateChangedFlags(1) instead
                // of incoming ones.
                activity.renderContent(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return unit;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int changed = (Integer) obj2;
                NickActivity.Companion companion = NickActivity.Companion;
                if (((changed & 3) != 2 || forced || !composer.getSkipping())) {
                    CharSequence title = activity.getTitle();
                    // A null activity title reaches the title bar as null, not as text.
                    ScaffoldCompat.TitleBar(title != null ? title.toString() : null,
                            (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(632655871, true, new NickScreenContent(activity, 1), composer, 0), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

    /**
     * Keeps the given classId, unlike the two-argument constructor; the byte only tells the two
     * signatures apart.
     */
    public NickScreen(NickActivity activity, int classId, byte marker) {
        this.classId = classId;
        this.activity = activity;
    }
}
