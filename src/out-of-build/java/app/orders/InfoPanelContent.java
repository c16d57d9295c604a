/*
 * Captures a list of rows, title, subtitle, url, an enabled flag and a one-argument callback at
 * construction, then replays them into the composable k each time the composer invokes this
 * two-argument function, returning Unit.
 */
package app.orders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.runtime.changes.Composer;
import app.runtime.changes.ComposerKt;

import java.util.List;

public final class InfoPanelContent implements Function2 {

    public final Function1 onAction;
    public final List rows;
    public final String subtitle;
    public final String title;
    public final String url;
    public final boolean enabled;

    public InfoPanelContent(List list, String s, String s1, String s2, boolean flag, Function1 function1, int i) {
        rows = list;
        title = s;
        subtitle = s1;
        url = s2;
        enabled = flag;
        onAction = function1;
    }

    public final Object invoke(Object obj, Object obj1) {
        // The second argument must be an Integer; it is unboxed and dropped, so the caller's
        // changed flags never reach k.
        Composer composer = (Composer)obj;
        ((Integer)obj1).intValue();
        obj1 = rows;
        obj = title;
        String s = subtitle;
        String s1 = url;
        boolean flag = enabled;
        Function1 function1 = onAction;
        // A fixed flag value is used, so every invocation passes the same change mask regardless
        // of the caller.
        int i = ComposerKt.updateChangedFlags(196609);
        // Arguments keep the order rows, title, subtitle, url, enabled, onAction, then the
        // composer and the mask.
        com.bumptech.glide.c_2.k(((List) (obj1)), ((String) (obj)), s, s1, flag, function1, composer, i);
        return Unit.INSTANCE;
    }
}
