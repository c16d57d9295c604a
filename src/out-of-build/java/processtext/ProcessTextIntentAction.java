/*
 * Five-argument function with two kinds. Kind 0 cuts the selected text out of the sequence and
 * starts the resolved activity with an explicit ACTION_PROCESS_TEXT intent. Any other kind folds
 * the change state of its three arguments into the flags, then either calls j_2.c or skips the
 * group.
 */
package processtext;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import kotlin.Unit;

import app.ui.ScopeProvider;

import androidx.compose.ui.text.TextRange;

import x0.g_2;

import z0.j_2;

public final class ProcessTextIntentAction implements kotlin.jvm.functions.Function5 {
    public final int kind;
    public ProcessTextIntentAction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        switch (this.kind) {
            case 0: {
                Context context = (Context) obj;
                ResolveInfo resolveInfo = (ResolveInfo) obj2;
                boolean readonly = ((Boolean)obj3).booleanValue();
                CharSequence sequence = (CharSequence) obj4;
                long range = ((l0_2) obj5).a;
                // The bounds come from l0_2.f and l0_2.e of the packed range; bounds outside the
                // sequence make subSequence throw.
                String text = sequence.subSequence(l0_2.f(range), l0_2.e(range)).toString();
                Intent intent = new Intent()
                        .setAction(Intent.ACTION_PROCESS_TEXT)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, readonly);
                ActivityInfo activity = resolveInfo.activityInfo;
                // Naming the package and class sends the intent only to the activity this
                // ResolveInfo describes.
                intent = intent.setClassName(activity.packageName, activity.name);
                intent.putExtra(Intent.EXTRA_PROCESS_TEXT, text);
                context.startActivity(intent);

                return q.a;
            }
            default:
                g_2 producerScope = (g_2) obj;
                ScopeProvider scopeProvider = (ScopeProvider) obj2;
                kotlin.jvm.functions.Function0 content = (kotlin.jvm.functions.Function0) obj3;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj4;
                int changed = (Integer) obj5;
                int changed1;
                // Each argument has its own bit group; if the caller left it clear, bit 8 or 64
                // picks changedInstance over changed, and the answer sets 4 or 2, then 32 or 16.
                if ((changed & 6) == 0) {
                    changed1 = (((changed & 8) == 0 ? composer.changed(producerScope) : composer.changedInstance(producerScope)) ? 4 : 2) | changed;
                } else {
                    changed1 = changed;
                }
                if ((changed & 48) == 0) {
                    changed1 |= ((changed & 64) == 0 ? composer.changed(scopeProvider) : composer.changedInstance(scopeProvider)) ? 32 : 16;
                }
                // The third argument is always checked with changedInstance, setting 0x100 or
                // 0x80.
                if ((changed & 0x180) == 0)
                    changed1 |= composer.changedInstance(content) ? 0x100 : 0x80;

                // For changed 0 with all three arguments unchanged, changed1 is 0x92; masked by
                // 0x493 it is not 0x492, so the body still runs. Bit 0 is dropped before passing
                // the flags on.
                if (composer.shouldExecute((changed1 & 0x493) != 0x492, changed1 & 1)) {
                    j_2.c(producerScope, scopeProvider, content, composer, changed1 & 0x3fe);
                } else {
                    composer.skipToGroupEnd();
                }

                return q.a;
        }
    }
}
