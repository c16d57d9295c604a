/*
 * Base RecyclerView adapter over a plain List that leaves item binding to subclasses through
 * bindItem. After binding it attaches click and long-click handlers according to each
 * BindableViewHolder's flags. Those handlers forward to AdapterView-style listeners that callers
 * set on the adapter.
 */
package ui.list;

import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.ItemLongClickListener;

import java.util.List;

public abstract class ItemListAdapter extends RecyclerView.Adapter {

    public final List dataList;
    public AdapterView.OnItemClickListener itemClickListener;
    public AdapterView.OnItemLongClickListener itemLongClickListener;

    public ItemListAdapter(List dataList) {
        this.dataList = dataList;
    }

    public List<Object> getDataList() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no rows.
        if (this.dataList == null) {
            return 0;
        }
        return this.dataList.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder a subclass creates must be a BindableViewHolder, or this cast throws
        // ClassCastException.
        BindableViewHolder bindableHolder = (BindableViewHolder) holder;
        Object item = this.dataList.get(position);
        // A null entry is skipped entirely: bindItem is not called and no listeners are set for
        // that position.
        if (item == null) {
            return;
        }
        bindItem(bindableHolder, position, item);

        View itemView = bindableHolder.itemView;
        if (bindableHolder.setOnClickListener) {
            itemView.setOnClickListener(new ItemClickListener(this, itemView, item, position));
        }
        if (bindableHolder.setOnLongClickListener) {
            itemView.setOnLongClickListener(new ItemLongClickListener(this, itemView, item, position));
        }
    }

    public abstract void bindItem(BindableViewHolder holder, int position, Object item);

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }
}
