package app.list2

import com.welnorix.geniex.core.api.response.PointExchangeItem

/**
 * The "more" entry that ends the point-exchange SKU row; it carries no SKU of its own (0x10 leaves
 * rechargeAmount unset).
 */
class PointExchangeMoreItem : PointExchangeItem(null, null, null, null, 0x10)
