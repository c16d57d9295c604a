package ui

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.welnorix.geniex.R

/** A centred one-line row for the footers of a paged list. */
private fun footerRow(parent: ViewGroup, text: Int): RecyclerView.ViewHolder {
    val view = TextView(parent.context)
    view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    val padding = (12 * parent.resources.displayMetrics.density).toInt()
    view.setPadding(0, padding, 0, padding)
    view.gravity = Gravity.CENTER
    view.setText(text)
    return object : RecyclerView.ViewHolder(view) {}
}

/**
 * The "no more data" row under a paged list, shown while its value is true (the last page has
 * loaded and the list is not empty).
 */
class BooleanStateHolder : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var value = false

    fun setValue(show: Boolean) {
        if (show == value) return
        value = show
        if (show) notifyItemInserted(0) else notifyItemRemoved(0)
    }

    override fun getItemCount(): Int = if (value) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        footerRow(parent, R.string.no_more_data)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }
}

/** The error row under a paged list: shown while the last dispatched load state is an error. */
class StateDispatcher : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var failed = false

    fun dispatch(state: LoadState) {
        val show = state is LoadState.Error
        if (show == failed) return
        failed = show
        if (show) notifyItemInserted(0) else notifyItemRemoved(0)
    }

    override fun getItemCount(): Int = if (failed) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        footerRow(parent, R.string.text_no_network_tip)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }
}
