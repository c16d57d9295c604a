/*
 * Draws one configurable row of the cashier desk: a name, a content text and, depending on the
 * mode, an arrow, logo or copy button. initAttrs reads the XML attributes into fields, initViews
 * inflates the layout and applies those fields, and setMode picks which variant is shown. Taps go
 * to the ActionListener given to setOnGCDClickListener, and the pressed highlight appears only
 * when the row is clickable and has a listener. The mode holders write through the outer view's
 * fields and child views, so those must already be bound.
 */
package com.galviza.gcd.sdk.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galviza.gcd.sdk.ActionListener;
import com.galviza.gcd.sdk.BaseFrameLayout;
import com.galviza.gcd.sdk.R;
import com.galviza.gcd.sdk.util.StringUtil;
import com.galviza.gcd.sdk.util.ToastUtils;

public class CashierDeskItemView extends BaseFrameLayout {

    public View root;
    public View background;
    public View itemView;
    public TextView nameText;
    public ImageView arrowView;
    public TextView contentText;
    public ImageView logoView;
    public View underline;
    public CopyMode modeFourHolder;
    public ModeOne modeOneHolder;
    public ImageView copyView;
    public ViewGroup tickModule;

    public CharSequence title;
    public String content;
    public int logoResId;

    /**
     * 1 shows name and content, 2 adds the arrow, 3 shows the arrow with the logo hidden, 4 adds a
     * copy button; any other value changes nothing.
     */
    public int mode;
    public boolean showUnderline;
    public int nameColor;
    public int contentColor;
    public float nameSize;
    public float contentSize;

    /**
     * When false, taps are ignored and no pressed highlight is shown.
     */
    public boolean clickable = true;

    public ActionListener clickListener;

    public CashierDeskItemView(Context context) {
        super(context);
    }

    public CashierDeskItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CashierDeskItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {

        View.inflate(this.getContext(), R.layout.gcd_cashier_desk_item_view_layout, this);

        root = this.findViewById(R.id.gcd_root);
        background = this.findViewById(R.id.gcd_bg);
        itemView = this.findViewById(R.id.gcd_item);
        nameText = this.findViewById(R.id.gcd_name);
        arrowView = this.findViewById(R.id.gcd_arrow);
        contentText = this.findViewById(R.id.gcd_text);
        TextView numText = this.findViewById(R.id.gcd_num);
        logoView = this.findViewById(R.id.gcd_payment_method_logo);
        underline = this.findViewById(R.id.gcd_under_line);
        copyView = this.findViewById(R.id.gcd_copy);
        tickModule = this.findViewById(R.id.gcd_tick_module);
        TextView tickText = this.findViewById(R.id.gcd_tick_tx);

        root.setOnClickListener(this::onItemClick);
        root.setOnTouchListener(this::onTouchFeedback);

        // Applies the fields filled by initAttrs; a color or size of 0 means the attribute was
        // absent, so the layout's own value stays.
        setMode(this.mode);
        underline.setVisibility(showUnderline ? View.VISIBLE : View.GONE);
        if (nameColor != 0) {
            nameText.setTextColor(nameColor);
        }
        if (contentColor != 0) {
            contentText.setTextColor(contentColor);
        }

        if (nameSize != 0) {
            nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameSize);
        }
        if (contentSize != 0) {
            contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
        }

        // Posted so it runs after layout, when itemView has a measured height; called directly
        // here it would read 0.
        post(() -> syncUnderlineHeight());
    }

    @Override
    public void initAttrs(Context context, AttributeSet attrs) {

        // With no attributes every field keeps its Java default, so mode stays 0 and setMode does
        // nothing.
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CashierDeskItemView);

        title = typedArray.getString(R.styleable.CashierDeskItemView_gcd_cd_name);
        content = typedArray.getString(R.styleable.CashierDeskItemView_gcd_cd_content);
        // When the XML omits them, logo defaults to gcd_flexi_logo, mode to 1 and the underline to
        // hidden.
        logoResId = typedArray.getResourceId(R.styleable.CashierDeskItemView_gcd_cd_logo, R.drawable.gcd_flexi_logo);
        mode = typedArray.getInt(R.styleable.CashierDeskItemView_gcd_cd_mode, 1);
        showUnderline = typedArray.getBoolean(R.styleable.CashierDeskItemView_gcd_cd_show_underline, false);
        nameColor = typedArray.getColor(R.styleable.CashierDeskItemView_gcd_cd_name_color, 0);
        contentColor = typedArray.getColor(R.styleable.CashierDeskItemView_gcd_cd_content_color, 0);
        nameSize = typedArray.getDimension(R.styleable.CashierDeskItemView_gcd_cd_name_size, 0.0F);
        contentSize = typedArray.getDimension(R.styleable.CashierDeskItemView_gcd_cd_content_size, 0.0F);
        // The TypedArray must be recycled once all values are read; nothing may read from it
        // afterwards.
        typedArray.recycle();
    }

    private void onItemClick(View view) {

        // 如果不可点击，直接返回
        if (!clickable) {
            return;
        }

        if(clickListener != null){
            clickListener.onAction();
        }
    }

    private boolean onTouchFeedback(View view, MotionEvent event) {

        // Returns false below so the click listener on root still fires; the highlight is toggled
        // only for a clickable row with a listener.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 如果不可点击，直接返回
                if (!clickable) {
                    break;
                }

                if(clickListener != null){
                    background.setVisibility(View.VISIBLE);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 如果不可点击，直接返回
                if (!clickable) {
                    break;
                }

                if(clickListener != null){
                    background.setVisibility(View.GONE);
                }
                break;
        }

        return false;
    }

    public void setOnGCDClickListener(ActionListener l){
        this.clickListener = l;
    }

    // 主动设置展示类型
    public void setMode(int mode) {

        this.mode = mode;

        // Requires the child views to be bound by initViews; calling setMode again replaces the
        // previous holder.
        switch (mode) {

            case 1:
                modeOneHolder = new ModeOne();
                break;

            case 3:
                // Mode 3 still sets the logo image, but leaves the logo hidden and the arrow
                // shown.
                nameText.setText(title);
                contentText.setText(content);
                logoView.setImageResource(logoResId);
                arrowView.setVisibility(View.VISIBLE);
                logoView.setVisibility(View.GONE);
                break;

            case 2:
                nameText.setText(title);
                contentText.setText(content);
                arrowView.setVisibility(View.VISIBLE);
                break;

            case 4:
                modeFourHolder = new CopyMode();
                break;
        }
    }

    /**
     * Writes title and content into the texts when created; setContent later replaces the content
     * and forces black text, overriding any content color from XML.
     */
    public class ModeOne {

        public ModeOne() {
            nameText.setText(title);
            contentText.setText(content);
        }

        public void setContent(String content) {
            CashierDeskItemView.this.content = content;
            contentText.setText(CashierDeskItemView.this.content);
            contentText.setTextColor(ContextCompat.getColor(getContext(), R.color.gcd_text_color_black));
        }
    }

    /**
     * Same texts as ModeOne plus a visible copy button, with the tick module hidden; a tap copies
     * the shown content.
     */
    public class CopyMode extends ModeOne {

        public CopyMode() {
            super();
            copyView.setVisibility(View.VISIBLE);
            tickModule.setVisibility(View.GONE);
            setCopyAction(() -> copyContent());
        }

        /**
         * Replaces the copy button's click behavior; a null action makes the tap do nothing.
         */
        public void setCopyAction(Runnable copyAction) {
            copyView.setOnClickListener(view -> {
                if (copyAction != null) {
                    copyAction.run();
                }
            });
        }

        private void copyContent() {
            String copied = contentText.getText().toString();
            if (TextUtils.isEmpty(copied)) {
                return;
            }
            // Spaces are removed before copying, e.g. "1234 5678" is copied as "12345678"; empty
            // content copies nothing and shows no toast.
            StringUtil.copyText(copied.replaceAll(" ", ""));
            ToastUtils.showLong(getContext().getString(R.string.gcd_str_copy_successful));
        }
    }

    private void syncUnderlineHeight(){

        // Makes the pressed highlight as tall as the item, so it covers the whole row.
        background.getLayoutParams().height = itemView.getHeight();
    }
}
