package app.dispatch2

import app.compose.lambdas.SkuItem
import app.compose.lambdas.SkuSectionData
import app.util3.formatPrice
import com.welnorix.geniex.core.api.response.RecommendConfig

/** Turns a recommendation slot from the server into the section the SKU cards show. */
object RecommendMapper {

    /**
     * The slot's id, background image and commodities, with prices as display strings in the
     * item's currency. A null config (no slot, or a failed request) gives null; missing entries of
     * the list are left out.
     */
    @JvmStatic
    fun map(config: RecommendConfig?): SkuSectionData? {
        if (config == null) return null
        val skus = config.recommendItemList?.mapNotNull { item ->
            item?.let {
                SkuItem(
                    it.skuId,
                    it.skuName ?: it.commodityName,
                    it.imageUrl,
                    formatPrice(it.currency ?: "", it.originalPrice),
                    formatPrice(it.currency ?: "", it.discountPrice),
                )
            }
        }
        return SkuSectionData(config.id, config.taskImageUrl, skus)
    }

    /** The same mapping under the name the order list uses. */
    @JvmStatic
    fun toUiModel(config: RecommendConfig?): SkuSectionData? = map(config)
}

/** This recommendation slot as the SKU cards show it (see [RecommendMapper.map]). */
fun RecommendConfig?.toUi(): SkuSectionData? = RecommendMapper.map(this)
