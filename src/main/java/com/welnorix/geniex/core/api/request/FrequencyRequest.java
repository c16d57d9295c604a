/*
 * Request whose only field is the fixed interface name "assets_allUniversalAsset", the same for
 * every instance.
 */
package com.welnorix.geniex.core.api.request;

@SuppressWarnings("unused")
public final class FrequencyRequest extends Request {
    private final String interfaceName;

    public FrequencyRequest() {
        super(true);
        this.interfaceName = "assets_allUniversalAsset";
    }
}
