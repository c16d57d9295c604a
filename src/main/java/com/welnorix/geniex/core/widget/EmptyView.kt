/*
 * A FrameLayout that inflates the empty-list layout into itself and switches its status text, top
 * drawable and action button between a no-data state and a no-network state. The caller first sets
 * the message with either setMsg overload, and optionally noDataRes and showAction. It then calls
 * refresh or showEmpty to pick the state from the current network, or calls showState directly.
 * The top padding is computed once at construction and is the base that setOffsetRelative
 * subtracts from.
 */
package com.welnorix.geniex.core.widget

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.welnorix.geniex.R
import util.NetworkChecker

class EmptyView(
    context: Context,
    private var msg: Int,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        R.string.empty_default_msg,
        attrs,
        0,
        0
    )

    constructor(context: Context, msgId: Int) : this(context, msgId, null, 0, 0)

    private val root: View =
        LayoutInflater.from(context).inflate(R.layout.list_empty_view, this)
    val status: TextView = root.findViewById(R.id.status)
    val action: Button = root.findViewById(R.id.action)

    // Top padding: a fraction of the real screen height, or 150dp when it is unknown
    val offset: Int = run {
        val point = Point()
        (context as? Activity)?.windowManager?.defaultDisplay?.getRealSize(point)
        // When the context is not an Activity, point stays 0,0 and the 150dp fallback is used. A
        // 2340px-tall screen gives 2340 / 5.2 = 450px.
        if (point.y > 0) {
            (point.y / 5.2f).toInt()
        } else {
            150.dp2Int()
        }
    }

    var showAction = false

    init {
        root.setPadding(0, offset, 0, 0)
    }

    fun refresh() {
        showState(NetworkChecker.isNetworkAvailable(context))
    }

    /** Shows the empty state that fits the network now: no data, or no network. */
    fun showEmpty() = refresh()

    var noDataRes = R.drawable.empty_no_data
    var text: String? = null

    fun showState(hasNetwork: Boolean) {
        if (hasNetwork) {
            status.setCompoundDrawablesWithIntrinsicBounds(
                null,
                resources.getDrawable(noDataRes),
                null,
                null
            )
            // A non-empty string from setMsg(String) wins over the resource id. setMsg(Int) does
            // not clear it, so the id stays ignored until text is set back to null or empty.
            if (TextUtils.isEmpty(text)) {
                status.setText(msg)
            } else {
                status.text = text
            }
            action.visibility = if (showAction) View.VISIBLE else View.GONE
        } else {
            status.setCompoundDrawablesWithIntrinsicBounds(
                null,
                resources.getDrawable(R.drawable.empty_no_network),
                null,
                null
            )
            status.setText(R.string.empty_no_network_msg)
            action.visibility = View.GONE
        }
    }

    fun setMsg(msg: Int) {
        this.msg = msg
    }

    fun setOffsetRelative(offsetValue: Int) {
        // The value is subtracted from the original offset, not from the current padding, so
        // repeated calls do not add up. An offset of 450 and a value of 100 give 350px.
        root.setPadding(0, offset - offsetValue, 0, 0)
    }

    public fun setMsg(text: String) {
        this.text = text
    }
}
