package app.common

import android.view.View
import app.points.GameRedeemAdapter
import com.welnorix.geniex.core.api.response.QueryGameRedeemResponse

/**
 * Row clicks of the lists, picked by [kind]: 2 is a game prize row, handed to its adapter's click
 * listener with the row's position.
 */
class ItemClickAction(
    private val adapter: Any?,
    private val item: Any?,
    private val position: Int,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            2 -> (adapter as GameRedeemAdapter).itemClickListener.invoke(item as QueryGameRedeemResponse.Record, position)
            else -> throw IllegalArgumentException("ItemClickAction kind $kind")
        }
    }
}
