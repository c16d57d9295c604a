package app.activity2

import app.coupon.adapter.MallSectionItemBinder
import com.chad.library.adapter.base.BaseBinderAdapter

/**
 * The header list of the shop tab: promotion cards and advertisement banners, each drawn by the
 * binder registered for its item class. The binders are registered by [setSource], because the
 * promotion cards need the page they are shown on (the "Shop" page opens the activity list for a
 * card that is not highlighted).
 */
class ListController : BaseBinderAdapter() {
    var source: String = ""
        private set

    fun setSource(source: String) {
        this.source = source
        addItemBinder(ActivityBannerItem::class.java, ActivityCardBinder(source, 0))
        addItemBinder(ActivityCardItem::class.java, ActivityCardBinder(source, 1))
        addItemBinder(ActivityListItem::class.java, ActivityCardBinder(source, 2))
        addItemBinder(ActivityGridItem::class.java, ActivityCardBinder(source, 3))
        addItemBinder(AdvertisementItem::class.java, MallSectionItemBinder(2))
    }

    /** The items shown (the name the mall's observers read them by). */
    val shownItems: MutableList<Any>
        get() = data

    /** Removes the item at [index]. */
    fun removeItem(index: Int) = removeAt(index)

    /** Replaces every item; null empties the list. */
    @Suppress("UNCHECKED_CAST")
    fun replaceItems(list: Collection<*>?) = setList(list as Collection<Any>?)

    /** Redraws every item, e.g. after their contents changed in place. */
    fun refreshItems() = notifyDataSetChanged()

    /** The items shown (the name the promotions page reads them by). */
    val items: List<Any>
        get() = data

    /** Whether more items could still be loaded: the list is always loaded whole, so never. */
    fun hasMore(): Boolean = false
}
