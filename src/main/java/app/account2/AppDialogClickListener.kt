package app.account2

import android.content.DialogInterface

import com.welnorix.geniex.core.api.response.PointExchangeItem

/**
 * The kind of this merged click-listener group that the program builds (the others stand in
 * DialogClickListenerUnreached): the confirm button of the coins exchange dialog, which hands the
 * item to the exchange (app/points/PointExchangeClickHandler.kt).
 */
class DialogClickListener : DialogInterface.OnClickListener {
    val type: Int
    val refer: Any
    val value: Any?

    constructor(
        listener: (PointExchangeItem) -> Unit,
        item: PointExchangeItem
    ) {
        // This constructor always selects the else branch, so the listener receives the item.
        this.type = 2
        this.refer = listener
        this.value = item
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            2 -> (refer as (PointExchangeItem) -> Unit).invoke(value as PointExchangeItem)
            else -> throw IllegalArgumentException("DialogClickListener type $type is not built by the app")
        }
    }
}
