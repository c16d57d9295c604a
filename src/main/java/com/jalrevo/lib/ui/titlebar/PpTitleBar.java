/*
 * Builds a compound title bar. The constructor reads styled attributes into final fields, inflates
 * the bar's layout into itself, looks up the child views by id and then applies each value, hiding
 * the views whose value is empty or null. Missing icons fall back to glyph drawables tinted with
 * the primary text color. The back view is wired to this instance, whose onClick finishes the
 * hosting Activity. The public setters later change text, the back glyph and click listeners on
 * those same child views.
 */
package com.jalrevo.lib.ui.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.attrs.AttrIds;

import com.mikepenz.iconics.view.IconicsTextView;
import com.welnorix.geniex.R;

import app.icons.PayIcon;

import app.util3.IconDrawables;

import com.mikepenz.iconics.IconicsDrawable;

import app.icons.font.IconFontGlyph;

/**
 * Implements OnClickListener only to handle the back view; a click from any other view routed here
 * is ignored.
 */
public class PpTitleBar extends ConstraintLayout implements View.OnClickListener {

    /**
     * Kept for onClick, which checks whether it is an Activity before finishing it.
     */
    public final Context context;
    public final CharSequence title;
    public final CharSequence secondTitle;
    public final int titleColor;
    public final Drawable backIcon;
    public final int leftIconRes;
    /**
     * Read only by the constructor in this class, so setting it later does not show or hide
     * rightView1.
     */
    public boolean showRightImage1 = false;
    public final Drawable rightIcon1;
    public final Drawable rightIcon2;
    public final Drawable background;
    public final CharSequence rightText;

    public final TextView titleView;
    public final TextView secondTitleView;
    public final ImageView backView;
    public final ImageView leftView;
    public final ImageView rightView1;
    public final ImageView rightView2;
    public final IconicsTextView rightTextView;

    /**
     * Read only by the constructor in this class, so setting it later neither adds nor removes the
     * arrow on rightTextView.
     */
    public boolean showDownArrow = false;

    /**
     * Each attribute is read by its index into AttrIds.textAttrs. The array is recycled before the
     * layout is inflated, so every attribute value must be copied into a field first.
     */
    public PpTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        this.context = context;
        final TypedArray array = context.obtainStyledAttributes(attrs, AttrIds.textAttrs);
        int ordinal = 10;
        title = array.getText(ordinal);
        ordinal = 6;
        secondTitle = array.getText(ordinal);
        ordinal = 11;
        int i = ContextCompat.getColor(context, R.color.ppColorTextPrimary);
        // The title color falls back to the primary text color when index 11 is unset.
        titleColor = array.getColor(ordinal, i);
        ordinal = 0;
        // hasValue decides between the supplied drawable and a generated back arrow, so the back
        // view gets an icon even when the attribute is absent.
        if (array.hasValue(ordinal)) {
            backIcon = array.getDrawable(ordinal);
        } else {
            // Default back arrow tinted with the primary text color
            int arrowColor = ContextCompat.getColor(context, R.color.ppColorTextPrimary);
            backIcon = IconDrawables.create(context, PayIcon.pay_ArrowLeft, arrowColor, 24.0F, 0.0F);
        }

        ordinal = 2;
        i = 0;
        // Zero means no left icon; in that case the left view is hidden further down.
        leftIconRes = array.getResourceId(ordinal, i);
        ordinal = 7;
        showRightImage1 = array.getBoolean(ordinal, false);
        Drawable drawable;
        int color;
        // The first right icon is built only when the boolean at index 7 is true; otherwise it
        // stays null and its view is hidden.
        if (showRightImage1) {
            ordinal = 3;
            if (array.hasValue(ordinal)) {
                drawable = array.getDrawable(ordinal);
            } else {
                color = ContextCompat.getColor(context, R.color.ppColorTextPrimary);
                // The default uses the same glyph as the second right icon's default but passes
                // 5.0F instead of 0.0F as the last argument.
                drawable = IconDrawables.create(context, PayIcon.pay_More, color, 24.0F, 5.0F);
            }
        } else {
            drawable = null;
        }

        rightIcon1 = drawable;
        boolean b = false;
        ordinal = 8;
        // The second right icon is switched on by index 8 and taken from index 4. No field keeps
        // this switch; a non-null rightIcon2 is what later shows its view.
        b = array.getBoolean(ordinal, b);
        if (b) {
            ordinal = 4;
            if (array.hasValue(ordinal)) {
                drawable = array.getDrawable(ordinal);
            } else {
                color = ContextCompat.getColor(context, R.color.ppColorTextPrimary);
                drawable = IconDrawables.create(context, PayIcon.pay_More, color, 24.0F, 0.0F);
            }
        } else {
            drawable = null;
        }

        this.rightIcon2 = drawable;
        ordinal = 1;
        // Null when unset; setBackground is then skipped and the inflated or styled background
        // stays.
        drawable = array.getDrawable(ordinal);
        this.background = drawable;
        ordinal = 5;
        this.rightText = array.getText(ordinal);
        ordinal = 9;
        this.showDownArrow = array.getBoolean(ordinal, false);
        // Recycling returns the TypedArray to its pool, so no index may be read after this line.
        array.recycle();
        ordinal = R.layout.lib_ui_layout_title_bar;
        // Inflating with this as root attaches the layout's views as children, so the findViewById
        // calls below search them.
        inflate(context, ordinal, this);

        final Resources resources = context.getResources();
        i = R.dimen.ppTitleBarHorizontalMargin;
        int dimensionPixelSize = resources.getDimensionPixelSize(i);
        // Only the right edge is padded, by the horizontal-margin dimension. Any left, top or
        // bottom padding set from XML is overwritten with zero.
        setPadding(0, 0, dimensionPixelSize, 0);

        i = R.id.tv_title;
        final View findViewByIdT = findViewById(i);
        titleView = (TextView) findViewByIdT;

        i = R.id.tv_second_title;
        final View findViewByIdT2 = findViewById(i);
        secondTitleView = (TextView) findViewByIdT2;

        i = R.id.iv_back;
        final View findViewByIdT3 = findViewById(i);
        backView = (ImageView) findViewByIdT3;

        i = R.id.iv_left;
        final View findViewByIdT4 = findViewById(i);
        leftView = (ImageView) findViewByIdT4;

        i = R.id.iv_right_1;
        final View findViewByIdT5 = findViewById(i);
        rightView1 = (ImageView) findViewByIdT5;

        i = R.id.iv_right_2;
        final View findViewByIdT6 = findViewById(i);
        rightView2 = (ImageView) findViewByIdT6;

        i = R.id.tv_right;
        final View findViewByIdT7 = findViewById(i);
        rightTextView = (IconicsTextView) findViewByIdT7;

        // An empty or null title leaves the title view's text, color and visibility as the layout
        // sets them. titleColor is applied only together with a non-empty title.
        boolean flag = TextUtils.isEmpty(title);
        int visibility = View.GONE;
        if (!flag) {
            final TextView titleT = titleView;
            CharSequence cs = title;
            titleT.setText(cs);
            final int textColor = titleColor;
            titleT.setTextColor(textColor);
        }
        // The second title and the right text switch between VISIBLE and GONE on emptiness,
        // reusing the visibility local for the GONE case.
        flag = TextUtils.isEmpty(secondTitle);
        if (!flag) {
            final TextView titleT = secondTitleView;
            visibility = View.VISIBLE;
            titleT.setVisibility(visibility);
            CharSequence cs = secondTitle;
            titleT.setText(cs);
        } else {
            final TextView titleT = secondTitleView;
            titleT.setVisibility(visibility);
        }

        flag = TextUtils.isEmpty(rightText);
        visibility = View.GONE;
        if (!flag) {
            final IconicsTextView tv = rightTextView;
            visibility = View.VISIBLE;
            tv.setVisibility(visibility);
            CharSequence rt = rightText;
            tv.setText(rt);
        } else {
            final IconicsTextView tv = rightTextView;
            tv.setVisibility(visibility);
        }

        // The arrow is attached even when rightText is empty, in which case the text view stays
        // GONE. The 4dp gap is converted with rounding half up: at density 2.625, 4 × 2.625 =
        // 10.5, plus 0.5 is 11.0, which casts to 11 px.
        if (showDownArrow) {
            color = ContextCompat.getColor(getContext(), R.color.ppColorTextPrimary);
            IconicsDrawable drawableT = IconDrawables.create(context, PayIcon.pay_Arrowdown, color, 16.0F, 0.0F);
            Resources res1 = context.getResources();
            DisplayMetrics displayMetrics = res1.getDisplayMetrics();
            float size = 4.0f;
            float paddingPx = size * displayMetrics.density;
            float roundingOffset = 0.5f;
            color = (int) (paddingPx + roundingOffset);
            final IconicsTextView tv = rightTextView;
            tv.setCompoundDrawablePadding(color);
            tv.setIconicsDrawableEnd(drawableT);
        }

        visibility = View.GONE;
        Drawable icon = backIcon;
        // A null backIcon hides the back view rather than leaving an empty image in place.
        if (icon != null) {
            final ImageView ib = backView;
            visibility = View.VISIBLE;
            ib.setVisibility(visibility);
            final ImageView ii = backView;
            ii.setImageDrawable(icon);
        } else {
            final ImageView ib = backView;
            ib.setVisibility(visibility);
        }

        if (leftIconRes != 0) {
            final ImageView il = leftView;
            il.setVisibility(View.VISIBLE);
            il.setImageResource(leftIconRes);
        } else {
            final ImageView il = leftView;
            il.setVisibility(View.GONE);
        }

        final Drawable bg = background;
        if (bg != null) {
            final PpTitleBar pt = this;
            pt.setBackground(bg);
        }

        // Both the flag and the drawable are checked. With the flag false, rightIcon1 is already
        // null, so either branch ends in GONE.
        if (showRightImage1) {
            final Drawable icon1 = rightIcon1;
            if (icon1 != null) {
                final ImageView im = rightView1;
                im.setVisibility(View.VISIBLE);
                im.setImageDrawable(icon1);
            } else {
                final ImageView im = rightView1;
                im.setVisibility(View.GONE);
            }
        } else {
            final ImageView im = rightView1;
            im.setVisibility(View.GONE);
        }

        final Drawable icon2 = rightIcon2;
        if (icon2 != null) {
            final ImageView im = rightView2;
            im.setVisibility(View.VISIBLE);
            im.setImageDrawable(icon2);
        } else {
            final ImageView im = rightView2;
            im.setVisibility(View.GONE);
        }

        final View backView = this.backView;
        // Routes back taps to onClick. setBackButtonClickListener replaces this listener, after
        // which this class no longer finishes the Activity.
        backView.setOnClickListener(this);
    }

    public ImageView getLeftImageView() {
        return leftView;
    }

    public ImageView getRightImageView1() {
        return rightView1;
    }

    public ImageView getRightImageView2() {
        return rightView2;
    }

    @Override
    public final void onClick(View view) {
        // Only a click from the view with id iv_back acts. A context that is not an Activity, such
        // as a ContextThemeWrapper around one, is left alone.
        int id = view.getId();
        int target = R.id.iv_back;
        if (id == target) {
            Context context = this.context;
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * Replaces only the back glyph, tinted with the primary text color and using the same size
     * argument as the default. The back view's visibility and listener are unchanged.
     */
    public void setBackButton(IconFontGlyph g) {
        int color = ContextCompat.getColor(getContext(), R.color.ppColorTextPrimary);
        final ImageView iv = backView;
        if (iv != null) {
            final Context context = getContext();
            final Drawable d = IconDrawables.create(context, g, color, 24.0F, 0.0F);
            iv.setImageDrawable(d);
        }
    }

    /**
     * A view holds one click listener, so passing a listener here drops the default finish-on-back
     * behavior.
     */
    public void setBackButtonClickListener(View.OnClickListener l) {
        if (backView != null) {
            backView.setOnClickListener(l);
        }
    }

    public void setRightImageView1ClickListener(View.OnClickListener l) {
        if (rightView1 != null) {
            rightView1.setOnClickListener(l);
        }
    }

    public void setRightImageView2ClickListener(View.OnClickListener l) {
        if (rightView2 != null) {
            rightView2.setOnClickListener(l);
        }
    }

    public void setRightText(CharSequence l) {
        final TextView backView = this.rightTextView;
        if (backView != null) {
            final TextView targetTextView = this.rightTextView;
            boolean flag = TextUtils.isEmpty(l);
            int ordinal = 0;
            targetTextView.setText(l);
            // Visibility follows the new text: 8 is View.GONE for null or empty text, and 0 is
            // View.VISIBLE otherwise.
            int visibility = flag ? 8 : ordinal;
            this.rightTextView.setVisibility(visibility);
        }
    }

    public void setRightTextViewClickListener(View.OnClickListener l) {
        if (rightTextView != null) {
            rightTextView.setOnClickListener(l);
        }
    }

    public void setSecondTitle(CharSequence l) {
        final TextView backView = secondTitleView;
        if (backView != null) {
            backView.setText(l);
            // Same rule as setRightText, with the GONE value held in a byte that widens to int.
            byte flag = TextUtils.isEmpty(l) ? (byte) 8 : 0;
            secondTitleView.setVisibility(flag);
        }
    }

    /**
     * Only the text changes and the constructor's titleColor is not reapplied. A bar created
     * without a title therefore shows later titles in the layout's color.
     */
    public void setTitle(CharSequence l) {
        final TextView backView = titleView;
        if (backView != null) {
            backView.setText(l);
        }
    }
}
