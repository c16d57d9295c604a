package app.list2

import android.view.View

/**
 * A tap on a notice row of the points list: [kind] 0 is the row itself, any other kind its close
 * button; either hands [item] to the matching listener of [binder].
 */
class MessagePushClickListener(
    private val binder: MessagePushBinder,
    private val item: MessagePush,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> binder.itemClickListener(item)
            else -> binder.closeClickListener(item)
        }
    }
}
