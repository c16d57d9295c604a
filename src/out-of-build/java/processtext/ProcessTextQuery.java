/*
 * Adds one menu item per activity that resolverQuery reports for the context, with the f_2.b entry
 * added before and after them.
 */
package processtext;

import a0.i0_2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.coroutine3.DispatchFunction;

import java.util.List;

import androidx.compose.ui.text.TextRange;

import x0.d_2;
import x0.f_2;

/**
 * Build selection menu items
 */
public abstract class ProcessTextQuery {
    /**
     * Both shared instances are built once; startAction is the kind 0 ProcessTextIntentAction that
     * each item ends up calling.
     */
    public static final DispatchFunction resolverQuery = new DispatchFunction(28);
    public static final ProcessTextIntentAction startAction = new ProcessTextIntentAction(0);

    public static final void addProcessTextItems(w0.a_2 itemBuilder, Context context, final boolean readOnly, final String str, final long selection) {
        // Nothing is added when l0_2.c holds for the selection or the text is empty.
        if (l0_2.c(selection) || str.length() == 0) {
            return;
        }

        final PackageManager pm = context.getPackageManager();
        List _result = (List) resolverQuery.invoke(context);
        if (_result.isEmpty()) {
            return;
        }

        // scope and sink are the same i0_2, so the framing entries and the items are added to one
        // target in call order.
        final i0_2 scope = itemBuilder.a;
        final i0_2 sink = itemBuilder.a;

        scope.a(f_2.b);

        for (int index = 0, count = _result.size(); index < count; index++) {
            final ResolveInfo resolveInfo = (ResolveInfo) _result.get(index);
            // Keys are built from each entry's position in the query result.
            final x0.a_2 itemKey = new x0.a_2(index);
            final String title = resolveInfo.loadLabel(pm).toString();
            final ProcessTextItemAction action = new ProcessTextItemAction(context, resolveInfo, readOnly, str, selection);

            sink.a(new d_2(itemKey, title, 0, action));
        }

        sink.a(f_2.b);
    }
}
