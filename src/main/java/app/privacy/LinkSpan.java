/*
 * Clickable span for links in the privacy dialog text: a click opens a privacy link through the
 * activity of the shared config holder, and drawing reads link colors, font and weight from the
 * dialog's theme. The pressed flag is set by the touch method and picks which color is drawn.
 */
package app.privacy;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import config.ConfigHolder;
import app.window.WindowAttributesHelper;

import com.welnorix.geniex.LaunchActivity;
import com.welnorix.geniex.R;

import java.lang.ref.WeakReference;

public final class LinkSpan extends ClickableSpan {

    public final WeakReference ownerRef;
    /**
     * 0 and 1 pass false and true to openPrivacyLink; any other value makes a click do nothing.
     */
    public final int action;

    public boolean pressed;

    public LinkSpan(PrivacyDialogFragment dialog, int action) {
        ownerRef = new WeakReference<>(dialog);
        this.action = action;
    }

    @Override
    public void onClick(View widget) {
        // Without a config holder the click is ignored; the holder's activity must be a
        // LaunchActivity for the cast below.
        final ConfigHolder configHolder = PrivacyDialogFragment.globalConfigHolder;
        if (configHolder != null) {
            switch (action) {
                case 0:
                    LaunchActivity.openPrivacyLink((LaunchActivity) configHolder.activity, false);
                    break;
                case 1:
                    LaunchActivity.openPrivacyLink((LaunchActivity) configHolder.activity, true);
                    break;
            }
        }
    }


    @Override
    public void updateDrawState(TextPaint ds) {
        try {
            super.updateDrawState(ds);
            final PrivacyDialogFragment dialog = (PrivacyDialogFragment) ownerRef.get();
            if (dialog != null) {
                final Context context = dialog.context;
                // Attributes resolve against the dialog's theme resource; indexes 0 to 3 in the
                // reads below follow this array's order, with os_gdpr_blue, os_gdpr_white and
                // weight 550 as fallbacks.
                final TypedArray array = context.obtainStyledAttributes(dialog.themeResId, new int[]{
                        R.attr.contentLinkTextColor,
                        R.attr.contentLinkTextPressColor,
                        R.attr.contentLinkTextFont,
                        R.attr.contentLinkTextWeight});
                final int color = array.getColor(0, context.getResources().getColor(R.color.os_gdpr_blue));
                final int pressColor = array.getColor(1, context.getResources().getColor(R.color.os_gdpr_white));
                final String fontFamily = array.getString(2);
                final int fontWeight = array.getInt(3, 550);
                Typeface typeface = Typeface.create(fontFamily, Typeface.NORMAL);
                // Setting a numeric weight needs API 28; on older versions the family is used at
                // normal weight.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    typeface = WindowAttributesHelper.withWeight(typeface, fontWeight);
                }
                ds.setTypeface(typeface);
                ds.setColor(pressed ? pressColor : color);
                ds.setUnderlineText(false);
                array.recycle();
            }
        }catch (Throwable ignored) {
        }
    }
}
