/*
 * Wraps the list of payment options, each one a PayTypeResponseItem.
 */
package com.welnorix.geniex.core.api.response;

import java.util.List;

public final class PayTypeResponse {
    public List<PayTypeResponseItem> paymentList;
}
