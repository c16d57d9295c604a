/*
 * ListView adapter base for wheel pickers. In finite mode it adds visibleItems - 1 hidden padding
 * rows around the data, so the first and last items can reach the center row. In infinite mode it
 * reports Integer.MAX_VALUE rows and wraps positions with modulo. setItems and setVisibleItems
 * always notify observers, while setSelectable and setInfinite notify only on change. Subclasses
 * must supply inflaterItemView.
 */
package com.galviza.gcd.sdk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class WheelBaseAdapter<T> extends BaseAdapter {
    public List<T> items = null;
    public boolean infinite = false;
    public int visibleItems = 3;

    public boolean selectable = false;

    /**
     * Data index that isEnabled compares rows against when selectable is on.
     */
    public int selectedIndex = -1;

    public final WheelBaseAdapter setItems(List<T> items) {
        this.items = items;
        super.notifyDataSetChanged();
        return this;
    }

    public final WheelBaseAdapter setSelectable(boolean selectable) {
        if (selectable != this.selectable) {
            this.selectable = selectable;
            super.notifyDataSetChanged();
        }
        return this;
    }

    public final WheelBaseAdapter setInfinite(boolean infinite) {
        if (infinite != this.infinite) {
            this.infinite = infinite;
            super.notifyDataSetChanged();
        }
        return this;
    }

    public final WheelBaseAdapter setVisibleItems(int visibleItems) {
        this.visibleItems = visibleItems;
        super.notifyDataSetChanged();
        return this;
    }

    @Override
    public final int getCount() {
        if (this.infinite) {
            return Integer.MAX_VALUE;
        }
        // Adds the padding rows, e.g. 5 items with visibleItems 3 give 7 rows, one hidden row at
        // each end.
        return !ListUtils.isEmpty(this.items) ? (this.items.size() + this.visibleItems - 1) : 0;
    }

    @Override
    public final T getItem(int position) {
        return ListUtils.isEmpty(this.items) ? null : this.items.get(position % this.items.size());
    }

    @Override
    public final long getItemId(int position) {
        return ListUtils.isEmpty(this.items) ? position : position % this.items.size();
    }

    @Override
    @Deprecated
    public final void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    @Deprecated
    public final void notifyDataSetInvalidated() {
        super.notifyDataSetInvalidated();
    }

    /**
     * In finite mode the top padding is visibleItems / 2 rows. With 3 visible rows and 5 items,
     * rows 1 to 5 map to indices 0 to 4. Rows 0 and 6 get -1: they are inflated with item 0 and
     * made invisible, so they keep a real item's layout but show nothing.
     */
    @Override
    public final View getView(int position, View reusableView, ViewGroup parent) {
        //测量转化当前点位数据列表索引位置index
        int index;
        if (this.infinite) {
            // Infinite mode needs a non-empty items list here, since its size is the divisor.
            index = position % this.items.size();
        } else {
            int viewCenterIndex = this.visibleItems / 2; //view的中点位置索引
            if (position >= viewCenterIndex && position < this.items.size() + viewCenterIndex) {
                index = position - this.visibleItems / 2;
            } else {
                index = -1;
            }
        }
        final View view;
        if (index == -1) {
            //给出item虚拟占位
            view = inflaterItemView(0, reusableView, parent);
        } else {
            //填充并设置item数据
            view = inflaterItemView(index, reusableView, parent);
        }
        if (!this.infinite) {
            //当不是循环状态时，控制一下前前后后多出的虚拟占位items
            if (index == -1) {
                //虚拟占位items
                view.setVisibility(View.INVISIBLE);
            } else {
                //有效占位items
                view.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }


    @Override
    public boolean isEnabled(int position) {
        // Only the row showing selectedIndex is enabled. In finite mode that row is shifted by the
        // top padding, e.g. index 2 with visibleItems 3 is row 3. In infinite mode, every row
        // whose wrapped index equals selectedIndex matches.
        if (this.selectable) {
            if (this.infinite) {
                return position % this.items.size() == selectedIndex;
            }
            return position == (this.visibleItems / 2) + selectedIndex;
        }
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return !selectable;
    }

    /**
     * position is a data index already mapped by getView, or 0 for a hidden padding row.
     * reusableView may be null.
     */
    public abstract View inflaterItemView(int position, View reusableView, ViewGroup parent);

}
