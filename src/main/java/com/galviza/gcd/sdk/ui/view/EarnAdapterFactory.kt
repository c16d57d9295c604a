/*
 * Lazy initializer yielding a fresh adapter backed by an empty ArrayList.
 */
package com.galviza.gcd.sdk.ui.view

import com.galviza.gcd.sdk.PaymentEarnAdapter

internal object EarnAdapterFactory :()->PaymentEarnAdapter{
    override fun invoke(): PaymentEarnAdapter {
        return PaymentEarnAdapter(items = ArrayList())
    }
}
