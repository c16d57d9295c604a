/*
 * Passes 102 to PaymentPromotionView and memoizes findViewById results on its own hierarchy.
 * Misses return null and are not stored, and cached entries are never removed.
 */
package com.galviza.gcd.sdk

import android.content.Context
import android.util.AttributeSet
import android.view.View

class CacheViewType102(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : PaymentPromotionView(context, attrs, defStyleAttr, 102) {

    val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun findCachedView(id: Int): View? {
        var cached = viewCache[id]
        if (cached == null) {
            cached = findViewById<View>(id) ?: return null
            viewCache[id] = cached
        }
        return cached
    }

}
