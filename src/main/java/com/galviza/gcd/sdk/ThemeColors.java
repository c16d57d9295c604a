/*
 * Shared colors, parsed once at class load from hex strings. WheelLinesDrawable draws its lines in
 * COLOR_BLUE, and COLOR_SILVER carries an alpha byte, so it is slightly translucent.
 */
package com.galviza.gcd.sdk;

import android.graphics.Color;

public class ThemeColors {
    public static final int COLOR_LIGHT_GRAY = Color.parseColor("#dddddd");
    public static final int COLOR_BLUE = Color.parseColor("#83cde6");
    public static final int COLOR_SILVER = Color.parseColor("#f0cfcfcf");
    public static final int COLOR_GRAY = Color.parseColor("#b5b5b5");
    public static final int COLOR_DARK_GRAY = Color.parseColor("#666666");
}
