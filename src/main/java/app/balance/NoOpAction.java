/*
 * A Function0 that has no side effect and returns Unit. Two shared instances exist, for labels 1
 * and 0.
 */
package app.balance;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpAction implements Function0 {
    public static final NoOpAction UNIT_RESULT = new NoOpAction(1);
    public static final NoOpAction EMPTY_RESULT = new NoOpAction(0);
    public final int label;

    public NoOpAction(int label) {
        this.label = label;
    }

    @Override
    public final Object invoke() {
        // Every label returns Unit.INSTANCE.
        switch (label) {
            case 0:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
