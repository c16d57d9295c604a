/*
 * Shows an empty-list or no-network state: a status text with an image above it, plus an optional
 * action button. updateState chooses between the caller's image, message and button when online
 * and a fixed no-network image and message when offline; refresh reads the current network flag
 * and passes it in. The setters only store values, so they show on the next refresh or
 * updateState, while showError stores and refreshes at once. The content is pushed down by a top
 * padding of about a fifth of the real screen height, recomputed on configuration changes.
 */
package com.welnorix.velmevia.widget

import app.overlay.NetworkState

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import accumulate.ui.AccumulateUi

import com.welnorix.geniex.R

class EmptyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(
    context, attrs, 0, 0
) {
    /**
     * Filled only when the context is an Activity; otherwise it stays at zero and the 150 dp
     * fallback is used.
     */
    private val screenSize = Point()

    val status: TextView

    val action: Button

    private val rootView: View

    /**
     * The JvmName keeps the generated property setter from clashing with setNoDataRes(Int) below,
     * since both would share one JVM signature.
     */
    @DrawableRes
    @set:JvmName("assignNoDataRes")
    var noDataRes = R.drawable.velmevia_no_data_404

    /** Shows [res] as the empty view's image (the setter form its callers use). */
    fun setNoDataRes(@DrawableRes res: Int) {
        noDataRes = res
    }

    /**
     * A non-empty text takes precedence over messageRes; null or empty falls back to the resource.
     */
    var text: String? = null

    var showAction: Boolean = false

    @StringRes
    private var messageRes = R.string.velmevia_list_empty_message

    private var offsetTop: Int

    init {
        val inflater = LayoutInflater.from(context)
        // Inflating with a non-null root attaches the layout and returns that root, so rootView is
        // this view itself and the padding applies to it.
        rootView = inflater.inflate(R.layout.velmevia_list_empty_view, this)
        status = rootView.findViewById(R.id.status)
        action = rootView.findViewById(R.id.action)
        val activity = (context as? Activity)
        activity?.windowManager?.defaultDisplay?.getRealSize(screenSize)
        // Example: a real screen height of 2400 px gives 2400 / 5.2 = 461.5, truncated to 461 px
        // of top padding.
        offsetTop = if (screenSize.y > 0) (screenSize.y / 5.2F).toInt()
        else AccumulateUi.dpToPixelsInt(150)
        rootView.setPadding(0, offsetTop, 0, 0)
    }

    fun refresh() {
        updateState(NetworkState.hasInternet)
    }

    fun updateState(hasInternet: Boolean) {
        val action = action
        val status = status
        if (hasInternet) {
            status.setCompoundDrawablesWithIntrinsicBounds(
                null, resources.getDrawable(noDataRes), null, null
            )
            if (TextUtils.isEmpty(text)) {
                status.setText(messageRes)
            } else {
                status.text = text
            }
            // The action button can show only online and when showAction is set.
            action.visibility = if (showAction) View.VISIBLE else View.GONE
        } else {
            status.setCompoundDrawablesWithIntrinsicBounds(
                null,
                resources.getDrawable(R.drawable.velmevia_no_network),
                null, null
            )
            status.setText(R.string.velmevia_no_internet_message)
            action.visibility = View.GONE
        }
    }

    /**
     * Recomputing here gives a new offset after rotation; it replaces any padding set by
     * setOffsetRelative.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        (context as? Activity)?.windowManager?.defaultDisplay?.getRealSize(screenSize)
        offsetTop = if (screenSize.y > 0) (screenSize.y / 5.2F).toInt()
        else AccumulateUi.dpToPixelsInt(150)
        rootView.setPadding(0, offsetTop, 0, 0)
    }

    fun setMsg(@StringRes textRes: Int) {
        messageRes = textRes
    }

    fun setMsg(txt: String) {
        text = txt
    }

    /** Shows [message] as the page's text (a failure's message) at once. */
    fun showError(message: String) {
        setMsg(message)
        refresh()
    }

    fun setOffsetRelative(offset: Int) {
        // The padding is derived from offsetTop, not the current padding, so repeated calls do not
        // add up: offsetTop 461 and offset 100 give 361 px.
        val realOffset = offsetTop - offset
        rootView.setPadding(0, realOffset, 0, 0)
    }
}
