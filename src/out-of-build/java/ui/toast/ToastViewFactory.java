/*
 * Builds the toast's content view in code as a single centred TextView styled from app colour and
 * dimension resources. The view gets a rounded, coloured background and a small elevation. It is
 * returned with wrap-content layout params, so its size follows the text within the resource min
 * and max widths.
 */
package ui.toast;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welnorix.geniex.R;

import style.CounterStateChange;

public final class ToastViewFactory implements CounterStateChange {
    @Override
    public final View createView(Context context) {
        TextView textView = new TextView(context);
        // Uses the platform's android.R.id.message id, so callers can find the text view by that
        // id.
        textView.setId(android.R.id.message);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ContextCompat.getColor(context, R.color.ppColorTextBase));
        // Pixel units are used because getDimensionPixelSize has already converted the resource to
        // pixels; giving SP here would scale the size a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.ppToastTextSize));
        textView.setMaxWidth(context.getResources().getDimensionPixelSize(R.dimen.ppToastBgMaxWidth));
        textView.setMinWidth(context.getResources().getDimensionPixelSize(R.dimen.ppToastBgMinWidth));
        textView.setEllipsize(TextUtils.TruncateAt.END);
        int hMargin = context.getResources().getDimensionPixelSize(R.dimen.ppToastHorizontalMargin);
        int vMargin = context.getResources().getDimensionPixelSize(R.dimen.ppToastVerticalMargin);
        // The margin dimensions are applied as inner padding, with start and end values so that
        // they mirror in right-to-left layouts.
        textView.setPaddingRelative(hMargin, vMargin, hMargin, vMargin);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(context, R.color.ppColorMask));
        // applyDimension with COMPLEX_UNIT_PX returns the pixel value unchanged, so the radius
        // equals the resource's pixel size; e.g. 24 px stays 24.
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.ppToastBgCornerRadius), context.getResources().getDisplayMetrics()));
        textView.setBackground(background);
        // The 3 dp elevation is scaled by display density; e.g. a density of 2.0 gives 3 × 2.0 = 6
        // px.
        textView.setZ(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0f, context.getResources().getDisplayMetrics()));
        return textView;
    }
}
