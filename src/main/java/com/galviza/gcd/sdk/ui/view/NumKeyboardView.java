/*
 * Builds an on-screen numeric keypad as a three-column RecyclerView of twelve keys laid out like a
 * phone pad, with a blank cell left of 0 and a DEL cell right of it. On click, each key's text
 * goes to the NumKeyListener set through setListener: the blank cell sends an empty string and the
 * delete cell sends "DEL". While a key is held down, a background card is shown behind it. A
 * spacing decoration puts 6dp gaps around and between the keys.
 */
package com.galviza.gcd.sdk.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galviza.gcd.sdk.BaseFrameLayout;
import com.galviza.gcd.sdk.R;
import com.galviza.gcd.sdk.util.SizeUtils;

public class NumKeyboardView extends BaseFrameLayout {

    public NumKeyListener keyListener;
    public RecyclerView keyList;

    public NumKeyboardView(@NonNull Context context) {
        super(context);
    }

    public NumKeyboardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NumKeyboardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Takes the inflated view with id gcd_root as the key list. The 12 given to the decoration
     * matches the twelve keys, and the decoration uses it to find the last row.
     */
    @Override
    public void initViews() {
        View.inflate(getContext(), R.layout.gcd_num_keyboard_layout, this);
        keyList = findViewById(R.id.gcd_root);
        keyList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        keyList.addItemDecoration(new GridSpacingDecoration(12));
        keyList.setAdapter(new KeyAdapter());
    }

    /**
     * Can be set or replaced at any time, because the holder reads the field on each click. With a
     * null listener, taps do nothing.
     */
    public void setListener(NumKeyListener listener) {
        this.keyListener = listener;
    }

    public interface NumKeyListener {
        void onKeySelected(String key);
    }

    public class KeyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Adapter positions index this array directly, so its order is the grid order, read in
         * rows of three: 1 2 3, 4 5 6, 7 8 9, blank 0 DEL.
         */
        public final String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "DEL"};

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.gcd_num_keyboard_item_layout, parent, false);
            return new KeyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((KeyViewHolder) holder).bind(position);
        }

        @SuppressLint("ClickableViewAccessibility")
        public class KeyViewHolder extends RecyclerView.ViewHolder {

            public static final int VIEW_TYPE = 0;
            public final CardView rootView;
            public final CardView backgroundView;
            public final TextView keyText;

            public KeyViewHolder(@NonNull View itemView) {
                super(itemView);
                rootView = itemView.findViewById(R.id.gcd_root);
                backgroundView = itemView.findViewById(R.id.gcd_bg);
                keyText = itemView.findViewById(R.id.pcd_key);

                // Posted so it runs after layout, when the root card has a real height to copy
                // onto the background card.
                post(() -> updateBackgroundHeight());
                rootView.setOnTouchListener((view, event) -> onTouch(view, event));
            }

            private void updateBackgroundHeight() {
                ViewGroup.LayoutParams layoutParams = backgroundView.getLayoutParams();
                layoutParams.height = rootView.getHeight();
                backgroundView.requestLayout();
            }

            /**
             * Acts as the pressed highlight: the card shows on press and hides on release or
             * cancel, while moves leave it unchanged. Because the event is not consumed, the click
             * listener set in bind still fires.
             */
            private boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        backgroundView.setVisibility(View.VISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        backgroundView.setVisibility(View.GONE);
                        break;
                    //设置为false，让子View也有机会获得点击事件的响应
                }

                return false;
            }

            /**
             * Runs on every bind or rebind. The click listener is replaced each time so it carries
             * this holder's current position; for example, position 10 reports "0".
             */
            public final void bind(int position) {
                keyText.setText(keys[position]);
                rootView.setOnClickListener(v -> onItemClick(position, v));
            }

            private void onItemClick(int position, View anchorView) {
                NumKeyListener listener = numKeyboard().keyListener;
                if (listener != null) {
                    listener.onKeySelected(keys[position]);
                }
            }
        }

        @Override
        public int getItemCount() {
            return keys.length;
        }

        /**
         * Gives the holder the enclosing keyboard, whose listener field is read at click time
         * rather than captured.
         */
        final NumKeyboardView numKeyboard() {
            return NumKeyboardView.this;
        }
    }

    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        public final int spanCount;
        public final int spacing;

        /**
         * Spacing is fixed at 6dp converted to pixels. The argument only feeds the last-row test
         * in getItemOffsets.
         */
        public GridSpacingDecoration(int spanCount) {
            this.spacing = SizeUtils.dp2px(6.0F);
            this.spanCount = spanCount;
        }

        @Override
        public void getItemOffsets(Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildLayoutPosition(view);
            // Every key adds a top and a right gap, so only a row's first key needs a left one.
            // This leaves one spacing at both outer edges and between keys, and no bottom gap is
            // set here.
            if (position % 3 == 0) {
                //每行的第一个，设置left
                outRect.set(spacing, spacing, spacing, 0);
            } else {
                outRect.set(0, spacing, spacing, 0);
            }

            // With spanCount 12, the remainder is 0, so the last row starts at 12 - 3 = 9 and keys
            // 9, 10 and 11 get a bottom gap. With 10, the remainder 1 gives a start of 9, so only
            // key 9 would get one.
            int remainder = spanCount % 3;
            int bottomStartPosition = spanCount - (remainder == 0 ? 3 : remainder);
            if (position >= bottomStartPosition) {
                outRect.bottom = spacing;
            }
        }
    }
}
