package app.support2

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import com.welnorix.geniex.App

/**
 * Short toasts on the application context. The init/ensure calls bind that context before a caller
 * reads a string through [context]; [show] is safe from any thread (it posts to the main thread).
 */
object ToastUtils2 {
    private var application: Application? = null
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
            Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show()
        } else {
            mainHandler.post { Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show() }
        }
    }

    @JvmStatic
    fun show(@StringRes resId: Int) = show(app.getText(resId))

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
