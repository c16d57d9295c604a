/*
 * Wraps the list of TelephoneBillInfo entries.
 */
package com.welnorix.geniex.core.api.response;

import java.util.List;

public final class TelephoneBillResponse {
    public List<TelephoneBillInfo> telephoneBillInfoList;
}
