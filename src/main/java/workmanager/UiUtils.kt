/*
 * Helpers for Android views and dialogs: a throttled click listener, a loading dialog builder, a
 * click-interval check stored in a view tag, system bar height lookups in pixels and dp, and
 * keyword highlighting in a TextView. The functions share no state with each other; the only state
 * kept is the click time that isRapidClick stores on each view.
 */
package workmanager

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import workmanager.dpToPx
import app.drawable.DrawableFactory
import app.host.KeyExitListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.privacy.CancelDispatcher
import editor.ime.ActionInvoker
import com.galviza.gcd.sdk.ui.view.ActionClickListener
import com.welnorix.commonui.widget.LoadingAnimView
import com.welnorix.commonui.widget.setBgColor
import com.welnorix.geniex.R
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method

fun View.setThrottledClickListener(listener: View.OnClickListener) {
    this.setOnClickListener(ActionClickListener(5, this, listener))
}

/**
 * Builds the dialog but does not show it, so the caller must call show(); when msg is empty the
 * layout's own text stays in the TextView.
 */
fun Activity.createLoadingDialog(msg: String = "", force: Boolean = true, onPress: ActionInvoker? = null): AlertDialog {
    val inflater = LayoutInflater.from(this).inflate(R.layout.layout_loading2, null)
    val tvMsg = inflater.findViewById<TextView>(R.id.tv_msg)

    if (!TextUtils.isEmpty(msg)) {
        tvMsg.text = msg
    }

    val container = inflater.findViewById<View>(R.id.container)
    // The container gets a 16 dp rounded background in loading_bg, and the animation view gets the
    // same colour so its backing blends with the card.
    val drawable = DrawableFactory.gradient(0)
    drawable.cornerRadius = dpToPx(16F)
    drawable.setColor(getColor(R.color.loading_bg))
    container.background = drawable

    val lav = inflater.findViewById<LoadingAnimView>(R.id.lav)
    lav.setBgColor(getColor(R.color.loading_bg))

    val builder = AlertDialog.Builder(this, R.style.Theme_Geniex_TransparentDialog)
    builder.setView(inflater)
    val rsp = builder.create()

    // With force set, the dialog window cannot take input focus.
    if (force) {
        rsp.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    // Touching outside never cancels the dialog; other cancellations go to CancelDispatcher, and a
    // key listener is attached only when onPress is given.
    rsp.setOnCancelListener(CancelDispatcher(this))
    rsp.setCanceledOnTouchOutside(false)
    if (onPress != null) rsp.setOnKeyListener(KeyExitListener(0, onPress))
    return rsp

}

/**
 * Subclasses must supply a method lookup for a class and field, a constructor lookup, a list of
 * exempted names and a hidden-API access check.
 */
abstract class UiReflectionHooks {

    abstract fun findMethod(clazz: Class<*>, field: Field): Method
    abstract fun findConstructor(clazz: Class<*>): Constructor<*>
    abstract fun getExemptedNames(clazz: Class<*>): Array<String>
    abstract fun isHiddenApiAccessible(clazz: Class<*>): Boolean
}

/**
 * Returns true when more than 600 ms separate this call from the one before, for example clicks at
 * 1000 and 1400 give a 400 ms gap and return false. The first call sees no tag, so it compares
 * against 0 and returns true. A negative gap beyond -600, as from a clock set back, also returns
 * true.
 */
fun View.isRapidClick(): Boolean {
    val curTimeMillis = System.currentTimeMillis()
    var lastClickTime = 0L
    try {
        // the view tag under this key holds the time of the previous click
        val tag = getTag(1123460113)
        lastClickTime = if (tag is Long) {
            tag
        } else {
            0L
        }
    } catch (e: Exception) { }
    val timeGap = curTimeMillis - lastClickTime
    // The current time is stored even when false is returned, so each call restarts the 600 ms
    // window.
    setTag(1123460113, curTimeMillis)
    return timeGap > 600 || timeGap < -600
}

fun fastInverseSqrt(x: Float): Float {
    // initial estimate taken from the bit pattern
    val intValue = java.lang.Float.floatToRawIntBits(x).toLong() and 0x1ffffffffL
    var y = java.lang.Float.intBitsToFloat((intValue / 3).toInt() + 709952852)

    // two Newton-Raphson steps towards the cube root of x
    y -= (y - x / (y * y)) * 0.33333334f
    return y - (y - x / (y * y)) * 0.33333334f
}

/**
 * 单纯获取虚拟按键高度（PX）
 * 即使虚拟按键隐藏，此方法依然会返回按键的高度
 */
fun getNavigationBarHeight(mContext: Context): Float {
    // 获取虚拟按键高度
    try {
        val resourcesId = mContext.resources.getIdentifier("navigation_bar_height", "dimen",
            "android")
        // getIdentifier returns 0 when the name is unknown, so 0 px is returned then or on any
        // exception; getDimension can give a fractional pixel value.
        if (resourcesId > 0) {
            return mContext.resources.getDimension(resourcesId)
        }
    } catch (e: Throwable) {

    }
    return 0f
}

fun getStatusBarHeight(): Float {
    var result = 0
    try {
        // Uses the system resources rather than an app context, and getDimensionPixelSize rounds
        // to whole pixels.
        val resourceId = Resources.getSystem()
            .getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = Resources.getSystem().getDimensionPixelSize(resourceId)
        }
    } catch (e: Resources.NotFoundException) {
        e.printStackTrace()
    }
    return result.toFloat()
}

@Composable
fun getNavigationBarHeightDp(): Dp {
    val navigationBarHeightDp = with(LocalDensity.current) {
        var nav = 0
        // Root insets are null until the view is attached, which yields 0 dp; only the bottom
        // inset is read. With density 3.0, a 126 px bottom inset becomes 42 dp.
        val root = ViewCompat.getRootWindowInsets(LocalView.current)
        if (root != null) {
            val insets = root.getInsets(WindowInsetsCompat.Type.navigationBars())
            nav = insets?.bottom ?: 0
        }
        nav.toDp()
    }

    return navigationBarHeightDp
}

fun TextView.highlightKeywords(keywords: List<String>, spanList: List<Any>) {
    if (keywords.isEmpty() || this.text.isEmpty()) {
        return
    }

    val spannableString = SpannableStringBuilder.valueOf(this.text)

    keywords.forEach { keyword ->
        val search = keyword.trim()

        // 找到该关键词首次出现的位置并设置Span
        val startIndex = spannableString.indexOf(search)
        if (startIndex >= 0) {
            spanList.forEach { span ->
                try {
                    spannableString.setSpan(
                        span,
                        startIndex,
                        startIndex + search.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    this.text = spannableString
}
