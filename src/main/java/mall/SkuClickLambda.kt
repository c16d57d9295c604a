package mall

import com.welnorix.velmevia.api.response.Sku

/** What a tap on a product row of a list does with that product. */
typealias SkuClickLambda = (Sku) -> Unit
