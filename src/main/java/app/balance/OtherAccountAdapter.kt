/*
 * Shows other accounts as check-mark rows built from the dialog_balance_transfer_item layout.
 * onCreateViewHolder inflates each row and turns on its click listener, and bindItem marks a row
 * checked only when its position equals checkedPosition.
 */
package app.balance

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.transsion.widgetslib.view.OSCheckedTextView
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.OtherAccountInfo

import ui.list.BindableViewHolder
import ui.list.ItemListAdapter

class OtherAccountAdapter(
    val inflater: LayoutInflater,
    checkedPosition: Int,
    list: List<OtherAccountInfo>
) : ItemListAdapter(list) {

    /**
     * Public and mutable, but changing it does not notify the adapter, so rows show the new value
     * only when rebound. A value that matches no position leaves every row unchecked.
     */
    @JvmField var checkedPosition = checkedPosition

    override fun bindItem(holder: BindableViewHolder, position: Int, item: Any?) {
        // Both casts throw ClassCastException if the holder or the item is of another type.
        val accountHolder = holder as AccountViewHolder
        val item = item as OtherAccountInfo
        accountHolder.bindAccount(item, position == checkedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with attachToRoot false, because RecyclerView attaches rows itself.
        val inflatedView = this.inflater.inflate(R.layout.dialog_balance_transfer_item, parent, false)
        val holder = AccountViewHolder(inflatedView)
        holder.setSetOnClickListener(true)
        val check = holder.binding.secondView as OSCheckedTextView
        // The check mark is shown on every row.
        check.setVisibility(View.VISIBLE)
        return holder
    }
}
