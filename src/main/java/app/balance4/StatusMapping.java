/*
 * Table indexed by Status ordinal, built once at class load: Status.ERROR maps to 1, every other
 * status to 0.
 */
package app.balance4;

import team.opay.business.cashier.sdk.api.Status;

public abstract class StatusMapping {
    // Maps Status ordinals to switch case numbers
    public static final int[] statusCases;

    static {
        int[] cases = new int[Status.values().length];
        try {
            cases[Status.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        statusCases = cases;
    }
}
