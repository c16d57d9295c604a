/*
 * A Compose body that passes the list, content function and action it captured to one of two
 * functions. Mode 0 calls c_2.h and any other mode calls c_2.d, each with the current composer.
 * The changed flags passed on are derived from the flags stored at construction, not from the
 * integer it receives.
 */
package app.orders;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.runtime.changes.Composer;
import app.runtime.changes.ComposerKt;

import java.util.List;

public final class ComposeRenderer implements Function2 {

    public final Function1 content;
    public final Function0 action;
    public final int flags;
    public final int mode;
    public final List items;

    public ComposeRenderer(List list, Function1 function1, Function0 function0, int i, int j) {
        mode = j;
        items = list;
        content = function1;
        action = function0;
        flags = i;
    }

    public final Object invoke(Object obj, Object obj1) {
        switch (mode) {
        case 0:
            Composer composer = (Composer)obj;
            ((Integer)obj1).intValue();
            obj = items;
            obj1 = content;
            Function0 function0 = action;
            // OR-ing 1 forces the lowest bit on before updateChangedFlags adjusts the value; for
            // example, flags 4 becomes 5 first.
            int i = ComposerKt.updateChangedFlags(flags | 1);
            com.bumptech.glide.c_2.h(((List) (obj)), ((Function1) (obj1)), function0, composer, i);
            break;

        default:
            Composer composer1 = (Composer)obj;
            ((Integer)obj1).intValue();
            obj = items;
            obj1 = content;
            Function0 function0_1 = action;
            // Same derivation as the first branch, so the two modes differ only in which function
            // receives the arguments.
            int j = ComposerKt.updateChangedFlags(flags | 1);
            com.bumptech.glide.c_2.d(((List) (obj)), ((Function1) (obj1)), function0_1, composer1, j);
            break;
        }
        return Unit.INSTANCE;
    }
}
