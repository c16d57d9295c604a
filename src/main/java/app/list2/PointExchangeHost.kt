package app.list2

import app.points.ExchangeClickHandler
import app.registry.TypeRegistry
import com.welnorix.geniex.core.api.response.PointExchangeItem

/**
 * The horizontal SKU row of a point-exchange card (four or more SKUs): small SKU cells, then the
 * "more" cell. A tap on a SKU goes to onExchangeClick, a tap on "more" to clickAction.
 */
class PointExchangeHost(
    val onExchangeClick: ExchangeClickHandler,
    val clickAction: () -> Unit,
) : TypeRegistry() {

    /** True when the card's currency is RP; its longer amounts get the wider cells. */
    var rpCurrency: Boolean = false

    val isLargeLayout: Boolean get() = rpCurrency

    init {
        register(PointExchangeItem::class.java, PointExchangeBinder(this, PointExchangeBinder.TYPE_SMALL))
        register(PointExchangeMoreItem::class.java, PointExchangeBinder(this, 1))
    }

    fun setItems(items: List<PointExchangeItem>?) {
        setData(items)
    }
}
