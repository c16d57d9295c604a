package app.compose.lambdas

/**
 * The recommendation section of the order-detail screen: the same recommendation slot (its id,
 * background image and commodities) that the SKU cards show as [SkuSectionData].
 */
typealias FragmentCallback = SkuSectionData
