/*
 * Supplies list callbacks for commodity rows. Kind 2 passes `items.size` to `scope.b.b`, together
 * with a kind 1 instance and a `CommodityItemContent` over the same list. Kinds 0 and 1 only index
 * into `items` and return null, so an out-of-range index throws.
 */
package app.activity

import app.commodity.CommodityItemContent

class CommodityListContent(
    private val kind: Int,
    private val items: List<Any?>
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0, 1 -> {
                val index = (p1 as Number).toInt()
                items[index]
                return null
            }
            else -> {
                val scope = p1 as n0.i_2
                val list = items
                val size = list.size
                val inner = CommodityListContent(1, list)
                val content = u1.d_2(CommodityItemContent(list), true, 802480018)
                scope.b.b(size, n0.f_2(null, inner, content))
                return Unit
            }
        }
    }
}
