package com.galviza.gcd.sdk.util;

import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Applies a font from the app's assets; a missing font leaves the view's typeface as it is.
 */
public class FontUtil {

    private static final Map<String, Typeface> CACHE = new HashMap<>();

    public static void setTextViewFont(TextView textView, String assetPath) {
        if (textView == null) {
            return;
        }
        Typeface typeface = CACHE.get(assetPath);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(textView.getContext().getAssets(), assetPath);
            } catch (RuntimeException e) {
                return;
            }
            CACHE.put(assetPath, typeface);
        }
        textView.setTypeface(typeface);
    }
}
