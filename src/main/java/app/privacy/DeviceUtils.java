/*
 * Static helpers that read Android system properties through reflection on
 * android.os.SystemProperties, convert dp to pixels, and classify the current display and window
 * as large screen, multi-window, freeform or flip display. Two properties are read once at class
 * load into the public fields, and isOnFlipDisplay depends on one of them. The multi-window and
 * freeform checks share the same walk from a Context to its Activity, through at most two levels
 * of ContextThemeWrapper.
 */
package app.privacy;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.WindowManager;

import java.lang.reflect.Method;


public abstract class DeviceUtils {

    /**
     * Read once at class initialization. getSystemProperty returns an empty string when the
     * reflective lookup fails, so this field is never null from that path.
     */
    public static final String tranosVersion = getSystemProperty("ro.tranos.version");

    /**
     * True only when the property equals "1". Any other value, or a failed read, gives false.
     */
    public static final boolean flipScreenSupported = "1".equals(getSystemProperty("ro.os_flip_screen_support"));
    /**
     * For diff dpi
     */
    public static int dpToPx(Context ctx, float dp) {
        // The result is truncated. For example, 16dp at density
        // 2.75 gives 44px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ctx.getResources().getDisplayMetrics());
    }
    /**
     * Calls the hidden static SystemProperties.get(String) by reflection, so the receiver passed
     * to invoke is ignored. Any exception is printed and an empty string is returned, so a failed
     * read looks like an unset property.
     */
    public static String getSystemProperty(String name) {
        String s;
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class);
            s = (String) method.invoke(clazz, name);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return s;
    }
    /**
     * Finds the Activity behind ctx in one of three ways: directly, through one
     * ContextThemeWrapper, or through the base context of a second wrapper. It then asks
     * isFreeformActivity. A Context of any other type gives false. If the second-level cast fails,
     * the ClassCastException is caught and the result is also false.
     */
    public static boolean isInFreeformWindow(Context ctx) {
        boolean isInFreeformWindow = false;
        try {
            if (ctx instanceof Activity) {
                isInFreeformWindow = isFreeformActivity((Activity) ctx);
            } else if (ctx instanceof ContextThemeWrapper) {
                Context context = ((ContextThemeWrapper) ctx).getBaseContext();
                if (context instanceof Activity) {
                    isInFreeformWindow = isFreeformActivity((Activity) context);
                } else {
                    isInFreeformWindow = isFreeformActivity((Activity) ((ContextThemeWrapper) context).getBaseContext());
                }
            }
        }
        catch (ClassCastException ignored) {
            ignored.printStackTrace();
        }
        return isInFreeformWindow;
    }
    /**
     * Reads ro.tranos.version again by reflection rather than using the tranosVersion field. It is
     * true only for a non-empty value, and false on any reflection failure.
     */
    public static boolean isTranosOs() {
        boolean isTranosOs = false;
        String value = "";
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", new Class[]{String.class});
            value = (String) method.invoke(clazz, new Object[]{"ro.tranos.version"});
            isTranosOs = !TextUtils.isEmpty(TextUtils.isEmpty(value) ? null : value);
        } catch (Exception ignored) {
            ignored.printStackTrace();

        }
        return isTranosOs;
    }
    /**
     * Uses the same Activity lookup as isInFreeformWindow and returns
     * Activity.isInMultiWindowMode(). A context that is neither an Activity nor a
     * ContextThemeWrapper reports false.
     */
    public static boolean isInMultiWindowMode2(Context ctx) {
        Activity activity = null;
        boolean inMultiWindow = false;
        try {
            if (ctx instanceof Activity) {
                activity = (Activity) ctx;
                inMultiWindow = activity.isInMultiWindowMode();
            } else if (ctx instanceof ContextThemeWrapper) {
                Context context = ((ContextThemeWrapper) ctx).getBaseContext();
                if (context instanceof Activity) {
                    activity = (Activity) context;
                    inMultiWindow = activity.isInMultiWindowMode();
                } else {
                    activity = (Activity) ((ContextThemeWrapper) context).getBaseContext();
                    inMultiWindow = activity.isInMultiWindowMode();
                }
            }
        }
        catch (ClassCastException ignored) {
            ignored.printStackTrace();
        }
        return inMultiWindow;
    }

    /**
     * 最短边不小于 600dp 时视为大屏
     */
    public static boolean isLargeScreen(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        // Divides the shorter side of the real display, in pixels, by densityDpi/160 to get dp.
        // For example, 1080px at 420dpi gives 1080 / 2.625 ≈ 411dp, which is below 600, so the
        // screen is not large.
        float heightDp = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) / (displayMetrics.densityDpi / 160.0f);

        return heightDp >= 600.0f;
    }

    /**
     * Requires the flip-screen property, API 30 or higher for Context.getDisplay, and a non-null
     * display, and then tests a single flag bit of that display.
     */
    public static boolean isOnFlipDisplay(Context context) {
        if (flipScreenSupported && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
            && context.getDisplay() != null) {
            if ((context.getDisplay().getFlags() & 0x200000) != 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * Whether the activity runs in a freeform window: in multi-window mode, with a window smaller
     * than the display in both directions.
     */
    private static boolean isFreeformActivity(Activity activity) {
        if (!activity.isInMultiWindowMode()) {
            return false;
        }
        // Window metrics are compared only from API 30. Below that, a multi-window activity is
        // never reported as freeform.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowManager manager = activity.getWindowManager();
            android.graphics.Rect current = manager.getCurrentWindowMetrics().getBounds();
            android.graphics.Rect maximum = manager.getMaximumWindowMetrics().getBounds();
            // Both dimensions must be strictly smaller, so a split-screen window that spans the
            // full width or full height does not count.
            return current.width() < maximum.width() && current.height() < maximum.height();
        }
        return false;
    }
}
