package app.activity

/** A promotion's commodity row (the state a row's buy click hands on with its index). */
typealias CommodityItemUiState = SkuDetailItem
