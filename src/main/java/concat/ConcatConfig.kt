package concat

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.CombinedLoadStates
import androidx.recyclerview.widget.RecyclerView
import com.welnorix.geniex.R

/**
 * The last row of a paged list (createConcatAdapter): "no more data" once the list has items and
 * its last page is loaded. [enabled] is true while the row shows.
 */
class ConcatConfig : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var enabled = false

    fun onLoadStateChanged(states: CombinedLoadStates, list: RecyclerView.Adapter<*>) {
        val show = states.append.endOfPaginationReached && list.itemCount > 0
        if (show != enabled) {
            enabled = show
            if (show) notifyItemInserted(0) else notifyItemRemoved(0)
        }
    }

    override fun getItemCount(): Int = if (enabled) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val text = TextView(parent.context)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val padding = (12 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(0, padding, 0, padding)
        text.gravity = Gravity.CENTER
        text.setText(R.string.no_more_data)
        return object : RecyclerView.ViewHolder(text) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }
}
