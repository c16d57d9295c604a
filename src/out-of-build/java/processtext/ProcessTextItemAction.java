/*
 * Captures one process-text menu entry. On invoke it rewraps the stored range in l0_2, forwards
 * everything to ProcessTextQuery.startAction, whose kind 0 starts the activity, and then closes
 * the given scope.
 */
package processtext;

import android.content.Context;
import android.content.pm.ResolveInfo;

import kotlin.Unit;

import androidx.compose.ui.text.TextRange;

import x0.g_2;

/**
 * Starts the chosen text processing activity for the selection and closes the menu.
 */
public final class ProcessTextItemAction implements kotlin.jvm.functions.Function1 {
    public final Context context;
    public final ResolveInfo resolveInfo;
    public final boolean readOnly;
    public final String text;
    public final long range;

    public ProcessTextItemAction(Context context, ResolveInfo resolveInfo, boolean readOnly, String str, long range) {
        this.context = context;
        this.resolveInfo = resolveInfo;
        this.readOnly = readOnly;
        this.text = str;
        this.range = range;
    }

    @Override
    public Object invoke(Object obj) {
        g_2 scope = (g_2) obj;
        Boolean readonly = readOnly;
        l0_2 defaults = new l0_2(range);

        ProcessTextQuery.startAction.invoke(context, resolveInfo, readonly, text,  defaults);
        // The scope is closed only after startActivity has returned without throwing.
        scope.close();

        return q.a;
    }
}
