/*
 * A singleton state with the label "Exit". equals matches any ExitState and hashCode is constant,
 * so instances compare by type, not by identity.
 */
package app.pay;

public final class ExitState extends PageFreedomForBaseUrl implements StateMachine {
    public static final ExitState instance = new ExitState();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ExitState);
    }

    @Override
    public final int hashCode() {
        return 1500410761;
    }

    @Override
    public final String toString() {
        return "Exit";
    }
}
