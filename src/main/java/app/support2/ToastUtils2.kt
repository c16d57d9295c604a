package app.support2

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import android.widget.Toast
import app.overlay.DownloadInstallHelper
import androidx.annotation.StringRes
import com.welnorix.geniex.App

/**
 * Short toasts on the application context. The init/ensure calls bind that context before a caller
 * reads a string through [context]; [show] is safe from any thread (it posts to the main thread).
 */
object ToastUtils2 {
    private var application: Application? = null

    /** The toasts' look, once start-up has set it (Constants2.init); plain system toasts before. */
    private var style: DownloadInstallHelper? = null
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** The application, bound on first use. */
    @JvmStatic
    val app: Application
        get() = application ?: App.instance.also { application = it }

    @JvmStatic
    val context: Context get() = app

    @JvmStatic
    val appContext: Context get() = app

    @JvmStatic
    fun init() {
        if (application == null) application = App.instance
    }

    /** Binds [app] and the toasts' [style] (start-up, Constants2.init). */
    @JvmStatic
    fun init(app: Application, style: DownloadInstallHelper) {
        application = app
        this.style = style
    }

    @JvmStatic
    fun ensureInit() = init()

    @JvmStatic
    fun ensureInitialized() = init()

    @JvmStatic
    fun ensureContext() = init()

    @JvmStatic
    fun checkInit() = init()

    @JvmStatic
    fun prepare() = init()

    @JvmStatic
    fun check() = init()

    /** Binds the current application again (after a process restart in tests, for example). */
    @JvmStatic
    fun reset() {
        application = App.instance
    }

    @JvmStatic
    fun show(text: CharSequence?) {
        if (text.isNullOrEmpty()) return
        val ctx = app
        if (Looper.myLooper() == Looper.getMainLooper()) {
            makeToast(ctx, text).show()
        } else {
            mainHandler.post { makeToast(ctx, text).show() }
        }
    }

    @JvmStatic
    fun show(@StringRes resId: Int) = show(app.getText(resId))

    /** A short toast of [text], in the style start-up set (if any). */
    @Suppress("DEPRECATION")
    private fun makeToast(ctx: Context, text: CharSequence): Toast {
        val look = style ?: return Toast.makeText(ctx, text, Toast.LENGTH_SHORT)
        val view = look.toastView(ctx) as TextView
        view.text = text
        return Toast(ctx).apply {
            this.view = view
            duration = Toast.LENGTH_SHORT
            setGravity(look.toastGravity(), look.toastXOffset(ctx), look.toastYOffset(ctx))
        }
    }

    @JvmStatic
    fun showToast(text: CharSequence?) = show(text)

    @JvmStatic
    fun showToast(@StringRes resId: Int) = show(resId)
}

/** The same toasts, under the name the account screens' Java code uses. */
object ToastUtils {
    @JvmField
    var context: Context? = null

    @JvmStatic
    fun ensureInitialized() {
        ToastUtils2.init()
        if (context == null) context = ToastUtils2.context
    }

    @JvmStatic
    fun show(text: CharSequence?) = ToastUtils2.show(text)
}
