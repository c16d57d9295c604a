package app.activity2

import android.content.Context
import app.coroutine.BoundDispatchFunction
import app.coupon.adapter.CouponSkuItemBinder
import app.coupon.adapter.MallSectionItemBinder
import app.support.SupportNavigator
import app.velmevia.ui.CategoryAdapter
import com.chad.library.adapter.base.BaseBinderAdapter
import com.google.gson.Gson
import com.welnorix.velmevia.api.response.CategoryTagX
import com.welnorix.velmevia.api.response.Sku
import com.welnorix.velmevia.api.response.SubCategoryTag

/**
 * The product list of the shop tab: category titles, sub-category rows and products, each drawn by
 * the binder registered for its class. A tap on a product opens checkout (/gotti/pay) for it.
 */
class MallAdapter(private val hostContext: Context) : BaseBinderAdapter() {
    init {
        addItemBinder(CategoryTagX::class.java, MallSectionItemBinder(3))
        addItemBinder(SubCategoryTag::class.java, CategoryAdapter(null as BoundDispatchFunction?))
        addItemBinder(Sku::class.java, CouponSkuItemBinder { sku: Sku -> openCheckout(sku) })
    }

    /** The items shown. */
    val items: List<Any>
        get() = data

    /** Replaces every item; null empties the list. */
    @Suppress("UNCHECKED_CAST")
    fun submit(items: Collection<*>?) = setList(items as Collection<Any>?)

    private fun openCheckout(sku: Sku) {
        SupportNavigator.openGottiPay(hostContext, Gson().toJson(listOf(sku)), SOURCE, 0L, null, null)
    }

    companion object {
        /** The page the checkout is reported as coming from. */
        const val SOURCE = "Shop"
    }
}
