package app.compose.lambdas

/** One recommended commodity as the SKU cards show it; prices are display strings. */
data class SkuItem(
    val skuId: Int?,
    val name: String?,
    val imageUrl: String?,
    val price: String?,
    val salePrice: String?,
)

/** A recommendation slot: its id, its background image and the commodities it lists. */
data class SkuSectionData(
    val recommendId: Int?,
    val imageUrl: String?,
    val skus: List<SkuItem>?,
)

typealias RecommendSku = SkuSectionData
