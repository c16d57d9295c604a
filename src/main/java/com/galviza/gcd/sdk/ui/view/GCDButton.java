/*
 * A card-backed button with a text label and a progress spinner. An int status selects its state
 * (1 normal, 2 disabled, 3 loading), and an int style selects its height, overlay card and label
 * colour. initAttrs reads text, style, status and optional colours into fields, and initViews then
 * inflates the layout, binds the child views and applies that status and those colours, so the
 * attribute values must be in place before initViews runs. Taps go through dispatchClick, which
 * drops repeats while clickLocked is set and calls the listener only when the enabled field is
 * true.
 */
package com.galviza.gcd.sdk.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.galviza.gcd.sdk.BaseFrameLayout;
import com.galviza.gcd.sdk.R;
import com.galviza.gcd.sdk.util.SizeUtils;

public class GCDButton extends BaseFrameLayout {

    public View rootView;

    public CardView backgroundCard;

    public CardView overlayCard;

    public TextView label;

    public ProgressBar loadingBar;

    /**
     * Caller-supplied label text, kept apart from the label so showNormal and showDisabled can
     * restore it after showLoading blanks the label.
     */
    public String text;

    /**
     * Style code read by applyStyle; values 1 to 5 are handled, and 2 is the attribute default.
     */
    public int style;

    public OnGCDClickListener clickListener;
    /**
     * Set on the first accepted tap, and while it is true dispatchClick ignores taps; in this
     * class only unlockClick, reached through unlockClickOf, clears it.
     */
    public boolean clickLocked;

    /**
     * Separate from View.isEnabled: only this flag gates the listener call, and the three show
     * methods set it.
     */
    public boolean enabled;

    /**
     * 1 normal, 2 disabled, 3 loading, as set by the show methods; initViews maps the attribute
     * value (default 1) to one of them.
     */
    public int status;

    /**
     * Null means the colour attribute was absent, so initViews leaves the layout's own colour in
     * place.
     */
    public Integer foregroundColor = null;
    public Integer backgroundColor = null;

    public GCDButton(Context context) {
        super(context);
    }

    private void setLabelColor(@ColorInt int color) {
        this.label.setTextColor(color);
    }

    private void unlockClick() {
        this.clickLocked = false;
    }

    public static void unlockClickOf(GCDButton button) {
        button.unlockClick();
    }

    /**
     * Keeps text untouched so a later showNormal or showDisabled puts the label back, and uses
     * full alpha unlike the 0.3 used when disabled.
     */
    public void showLoading() {
        this.status = 3;
        this.enabled = false;
        this.rootView.setAlpha(1.0f);
        this.label.setText("");
        this.loadingBar.setVisibility(VISIBLE);
    }

    /**
     * Each case edits the root's current layout params and sets them back so the new height is
     * laid out. Example: style 4 gives 44dp with a white label and the overlay hidden, while style
     * 5 gives 44dp with the overlay shown and a theme-coloured label. Any other value changes
     * nothing.
     */
    public final void applyStyle() {
        switch (style) {
            case 1:
                this.style = 1;
                overlayCard.setVisibility(GONE);
                label.setTextColor(ContextCompat.getColor(getContext(), R.color.gcd_white_pure));
                ViewGroup.LayoutParams params1 = this.rootView.getLayoutParams();
                params1.height = SizeUtils.dp2px(32);
                this.rootView.setLayoutParams(params1);
                break;
            case 2:
                this.style = 2;
                overlayCard.setVisibility(GONE);
                label.setTextColor(ContextCompat.getColor(getContext(), R.color.gcd_white_pure));
                ViewGroup.LayoutParams params2 = this.rootView.getLayoutParams();
                params2.height = SizeUtils.dp2px(40);
                this.rootView.setLayoutParams(params2);
                break;
            case 3:
                this.style = 3;
                overlayCard.setVisibility(VISIBLE);
                label.setTextColor(ContextCompat.getColor(getContext(), R.color.gcd_theme_color));
                ViewGroup.LayoutParams params3 = this.rootView.getLayoutParams();
                params3.height = SizeUtils.dp2px(40);
                this.rootView.setLayoutParams(params3);
                break;
            case 4:
                this.style = 4;
                overlayCard.setVisibility(GONE);
                label.setTextColor(ContextCompat.getColor(getContext(), R.color.gcd_white_pure));
                ViewGroup.LayoutParams params4 = this.rootView.getLayoutParams();
                params4.height = SizeUtils.dp2px(44);
                this.rootView.setLayoutParams(params4);
                break;
            case 5:
                this.style = 5;
                overlayCard.setVisibility(VISIBLE);
                label.setTextColor(ContextCompat.getColor(getContext(), R.color.gcd_theme_color));
                ViewGroup.LayoutParams params5 = this.rootView.getLayoutParams();
                params5.height = SizeUtils.dp2px(44);
                this.rootView.setLayoutParams(params5);
                break;
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundCard.setCardBackgroundColor(color);
    }

    /**
     * Posting it queues the colour change behind the GCDButtonRunnable that initViews posts
     * earlier, so the label colour set here is applied after that runnable has run.
     */
    public void setForegroundColor(@ColorInt int color) {
        post(() -> setLabelColorOf(this, color));
    }

    public static void setLabelColorOf(GCDButton button, @ColorInt int color) {
        button.label.setTextColor(color);
    }

    public void setLeftDrawable(Drawable dw) {
        label.setCompoundDrawablesWithIntrinsicBounds(dw, null, null, null);
        label.setCompoundDrawablePadding(SizeUtils.dp2px(8));
    }

    public void setOnGCDClickListener(OnGCDClickListener listener) {
        this.clickListener = listener;
    }

    public void setText(String text) {
        this.text = text;
        this.label.setText(text);
    }

    public GCDButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initAttrs(Context context, AttributeSet attrs) {
        // When attributes are absent, text falls back to null, style to 2 and status to 1; each
        // colour is stored only when present, so otherwise it stays null.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PCDButton);
        this.text = ta.getString(R.styleable.PCDButton_gcd_button_text);
        this.style = ta.getInt(R.styleable.PCDButton_gcd_button_style, 2);
        this.status = ta.getInt(R.styleable.PCDButton_gcd_button_status, 1);
        if (ta.hasValue(R.styleable.PCDButton_gcd_fg_color)) {
            foregroundColor = ta.getColor(R.styleable.PCDButton_gcd_fg_color, 0x0);
        }
        if (ta.hasValue(R.styleable.PCDButton_gcd_bg_color)) {
            backgroundColor = ta.getColor(R.styleable.PCDButton_gcd_bg_color, 0x0);
        }
        ta.recycle();
    }

    public void showDisabled() {
        this.status = 2;
        this.enabled = false;
        this.rootView.setAlpha(0.3f);
        this.label.setText(text);
        this.loadingBar.setVisibility(GONE);
    }

    public void showNormal() {
        this.status = 1;
        this.enabled = true;
        this.rootView.setAlpha(1.0f);
        this.label.setText(text);
        this.loadingBar.setVisibility(GONE);
    }

    public boolean isLoading() {
        return this.status == 3;
    }

    public GCDButton(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }

    /**
     * Locks on every accepted tap, even when disabled or without a listener, and schedules a
     * GCDButtonRunnable 200 ms later. Taps inside the locked window are dropped, so a quick double
     * tap reaches the listener once.
     */
    private void dispatchClick(View v) {
        if (!this.clickLocked) {
            this.clickLocked = true;
            postDelayed(new GCDButtonRunnable(this, 0), 200);
            if (this.clickListener != null && enabled) {
                this.clickListener.onPromotionClick();
            }
        }
    }

    @Override
    public void initViews() {
        inflate(getContext(), R.layout.gcd_button_layout, this);
        rootView = findViewById(R.id.gcd_root);
        backgroundCard = findViewById(R.id.gcd_bg1);
        overlayCard = findViewById(R.id.gcd_bg2);
        label = findViewById(R.id.gcd_text);
        loadingBar = findViewById(R.id.gcd_loading);

        // Uses the text read by initAttrs; a null text leaves the label empty.
        label.setText(text);
        rootView.setOnClickListener(v -> dispatchClick(v));
        post(new GCDButtonRunnable(this, 1));

        // A status outside 1 to 3 matches no case, which leaves the enabled field false so taps
        // never reach the listener.
        switch (status) {
            case 1:
                showNormal();
                break;
            case 2:
                showDisabled();
                break;
            case 3:
                showLoading();
                break;
        }
        if (backgroundColor != null) {
            setBackgroundColor(backgroundColor);
        }
        if (foregroundColor != null) {
            setForegroundColor(foregroundColor);
        }
    }

    public interface OnGCDClickListener {
        void onPromotionClick();
    }
}
