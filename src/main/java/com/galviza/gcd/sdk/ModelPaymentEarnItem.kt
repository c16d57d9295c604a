/*
 * One row for PaymentEarnAdapter: a title and content, either of which may be null.
 */
package com.galviza.gcd.sdk

data class ModelPaymentEarnItem (val title: String?, val content: String?)
