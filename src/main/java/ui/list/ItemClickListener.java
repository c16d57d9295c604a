/*
 * Per-row click handler that ItemListAdapter creates at bind time; a tap is forwarded to the
 * adapter's item click listener with the bound position and the adapter's id for that position.
 */
package ui.list;

import android.view.View;
import android.widget.AdapterView;

public final class ItemClickListener implements View.OnClickListener {

    public final ItemListAdapter adapter;
    public final int index;
    public final View view;
    public final Object item;

    public ItemClickListener(ItemListAdapter adapter, View view, Object item, int index) {
        this.adapter = adapter;
        this.index = index;
        this.view = view;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ItemListAdapter adapter = this.adapter;
        // The listener is read at click time, so one set after binding still fires, and with none
        // set the tap does nothing.
        AdapterView.OnItemClickListener listener = adapter.itemClickListener;
        if (listener != null) {
            int position = index;
            long itemId = adapter.getItemId(position);
            // The AdapterView parent is passed as null because the row belongs to a RecyclerView.
            listener.onItemClick(null, view, position, itemId);
        }
    }
}
