package callbacks;

import android.view.View;
import android.widget.AdapterView;

import ui.list.ItemListAdapter;

/**
 * Forwards a row's long click to the adapter's item long-click listener, with the position captured
 * when the row was bound; without a listener the long click is not consumed.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {

    public final ItemListAdapter adapter;
    public final View view;
    public final Object item;
    public final int index;

    public ItemLongClickListener(ItemListAdapter adapter, View view, Object item, int index) {
        this.adapter = adapter;
        this.view = view;
        this.item = item;
        this.index = index;
    }

    @Override
    public boolean onLongClick(View v) {
        AdapterView.OnItemLongClickListener listener = adapter.itemLongClickListener;
        return listener != null && listener.onItemLongClick(null, view, index, adapter.getItemId(index));
    }
}
