package app.util3

import app.faq.FaqItem
import app.faq.UrlEndpoint

/** The help topics of the order screens. */
object FaqHelper {
    /** The topic of [endpoint]: its title in the app's language, and its page. */
    @JvmStatic
    fun toFaqItem(endpoint: UrlEndpoint): FaqItem =
        FaqItem(ShopHeaderHelper.getInstance().getString(endpoint.titleRes), endpoint.url)
}
