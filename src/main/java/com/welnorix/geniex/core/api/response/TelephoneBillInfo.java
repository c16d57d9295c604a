/*
 * Holds one operator name and its list of BillSku entries.
 */
package com.welnorix.geniex.core.api.response;

import java.util.List;

public final class TelephoneBillInfo {
    public String operator;
    public List<BillSku> skuDTOList;
}
