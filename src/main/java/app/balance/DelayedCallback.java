/*
 * Wraps a callback and an integer so that a later invoke passes the balance, boxed as Integer, to
 * the callback and returns Unit.
 */
package app.balance;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DelayedCallback implements Function0 {
    public final int balance;
    public final Function1 callback;
    public final int label;

    public DelayedCallback(int balance, int label, Function1 callback) {
        this.label = label;
        this.callback = callback;
        this.balance = balance;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so label does not change the outcome.
        switch (label) {
            case 0:
                callback.invoke(Integer.valueOf(balance));
                break;
            default:
                callback.invoke(Integer.valueOf(balance));
                break;
        }
        return Unit.INSTANCE;
    }
}
