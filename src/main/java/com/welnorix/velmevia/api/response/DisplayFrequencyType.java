/*
 * String codes for how often something is shown, either limited or not limited.
 */
package com.welnorix.velmevia.api.response;

public final class DisplayFrequencyType {

    /**
     * NOT_LIMIT = 不限制
     */
    public static final String NOT_LIMIT = "NOT_LIMIT";

    /**
     * LIMIT = 限制
     */
    public static final String LIMIT = "LIMIT";

    /**
     * A shared instance with no state. The constants are the only content.
     */
    public static final DisplayFrequencyType INSTANCE = new DisplayFrequencyType();
}
