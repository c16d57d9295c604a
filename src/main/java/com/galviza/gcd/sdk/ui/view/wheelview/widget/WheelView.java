package com.galviza.gcd.sdk.ui.view.wheelview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.galviza.gcd.sdk.WheelBaseAdapter;
import com.galviza.gcd.sdk.WheelItemException;
import com.galviza.gcd.sdk.WheelLayoutListener;

import java.util.List;

/**
 * A list that shows wheelSize rows and snaps one item into the middle row. The item in the middle
 * row is the selected one; the listener hears of it each time it changes. Blank rows that the
 * adapter adds before and after the items let the first and last items reach the middle, so the
 * first visible position equals the index of the selected item.
 */
public class WheelView<T> extends ListView {

    /**
     * The background drawn behind the rows once they are measured (see WheelLayoutListener).
     */
    public enum WheelSkin {
        Common, Holo, None
    }

    /**
     * Colours and text sizes of the rows; -1 keeps the item layout's own value.
     */
    public static class WheelStyle {
        public int backgroundColor = -1;
        /**
         * Background of the Common skin.
         */
        public int color = -1;
        public int textColor = -1;
        public int selectedTextColor = -1;
        /**
         * In sp.
         */
        public int textSize = -1;
        /**
         * The selected row's text size is textSize times this.
         */
        public float selectedTextZoom = 1.0F;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T data);
    }

    /**
     * The height of one row, measured after the first layout; 0 until then.
     */
    public int itemHeight = 0;
    public int wheelSize = 3;
    public WheelSkin skin = WheelSkin.None;
    public WheelStyle style = new WheelStyle();
    public WheelBaseAdapter<T> wheelAdapter;
    public List<T> wheelData;
    /**
     * The first visible position when the list last settled, which is the selected item's index;
     * -1 before any.
     */
    public int currentPosition = -1;
    public OnWheelItemSelectedListener<T> onWheelItemSelectedListener;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(false);
        setScrollingCacheEnabled(false);
        setCacheColorHint(Color.TRANSPARENT);
        setFadingEdgeLength(0);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setDividerHeight(0);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    View first = getChildAt(0);
                    if (first != null && itemHeight != 0) {
                        float deltaY = first.getY();
                        // Snaps the nearer row into the middle.
                        if (deltaY != 0) {
                            if (Math.abs(deltaY) < itemHeight / 2f) {
                                smoothScrollBy((int) deltaY, 50);
                            } else {
                                smoothScrollBy((int) (itemHeight + deltaY), 50);
                            }
                        }
                    }
                    refreshCurrentPosition();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (visibleItemCount != 0) {
                    refreshCurrentPosition();
                }
            }
        });
        getViewTreeObserver().addOnGlobalLayoutListener(new WheelLayoutListener(this));
    }

    public void setWheelAdapter(WheelBaseAdapter<T> adapter) {
        this.wheelAdapter = adapter;
        adapter.setVisibleItems(wheelSize).setItems(wheelData);
        super.setAdapter(adapter);
    }

    /**
     * An odd count of at least 1, so one row is in the middle.
     */
    public void setWheelSize(int wheelSize) {
        if (wheelSize < 1 || wheelSize % 2 == 0) {
            throw new WheelItemException("wheel size must be an odd number.");
        }
        this.wheelSize = wheelSize;
        if (wheelAdapter != null) {
            wheelAdapter.setVisibleItems(wheelSize);
        }
    }

    public void setSkin(WheelSkin skin) {
        this.skin = skin;
    }

    public void setStyle(WheelStyle style) {
        this.style = style;
    }

    public void setWheelData(List<T> data) {
        this.wheelData = data;
        if (wheelAdapter != null) {
            wheelAdapter.setItems(data);
        }
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.onWheelItemSelectedListener = listener;
    }

    /**
     * Brings the item at index selection into the middle row; the listener hears of it once the
     * list has laid out.
     */
    @Override
    public void setSelection(int selection) {
        currentPosition = -1;
        super.setSelection(selection);
        post(this::refreshCurrentPosition);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Works out which row sits in the middle, restyles the visible rows and tells the listener
     * when the selected item changed.
     */
    public void refreshCurrentPosition() {
        View first = getChildAt(0);
        if (first == null || itemHeight == 0 || wheelData == null || wheelData.isEmpty()) {
            return;
        }
        int firstPosition = getFirstVisiblePosition();
        int position = Math.abs(first.getY()) <= itemHeight / 2f ? firstPosition : firstPosition + 1;
        refreshVisibleItems(firstPosition, position + wheelSize / 2, wheelSize / 2);
        if (position != currentPosition) {
            currentPosition = position;
            if (onWheelItemSelectedListener != null) {
                int index = position % wheelData.size();
                onWheelItemSelectedListener.onItemSelected(index, wheelData.get(index));
            }
        }
    }

    /**
     * Styles the rows from middle - offset to middle + offset: the middle one with the selected
     * colour and zoomed size, the others with the plain ones.
     */
    public void refreshVisibleItems(int firstPosition, int middle, int offset) {
        for (int i = middle - offset; i <= middle + offset; i++) {
            TextView text = findTextView(getChildAt(i - firstPosition));
            if (text == null) {
                continue;
            }
            boolean selected = i == middle;
            int color = selected ? style.selectedTextColor : style.textColor;
            if (color != -1) {
                text.setTextColor(color);
            }
            if (style.textSize != -1) {
                float size = selected ? style.textSize * style.selectedTextZoom : style.textSize;
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
        }
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
