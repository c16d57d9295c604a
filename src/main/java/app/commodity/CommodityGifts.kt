package app.commodity

import com.welnorix.velmevia.api.response.ActivityCommodity
import com.welnorix.velmevia.api.response.GiftSku

/** The skus given with a promotion's commodity (its giftSkus). */
val ActivityCommodity.commodityGiftList: List<GiftSku>?
    get() = giftSkus
