package iconics

import android.content.Context
import android.util.Log
import java.util.HashMap
import yg.c_2
import zg.a_2

/** The class provides some common used functions. */
object Iconics {
    @JvmField
    val tag: String = Iconics::class.java.simpleName

    @JvmField
    val fallbackFont = a_2.a

    @JvmField
    var debug = false

    @JvmField
    val registeredFonts = HashMap<Any, Any>()

    /**
     * Stores the application context in the registry and logs a warning
     * when no font has been registered yet.
     *
     * @param context A context of the application package.
     */
    @JvmStatic
    fun initialize(context: Context) {
        // The first context is kept and later calls never replace it. The application context is
        // stored so that no Activity is held.
        if (c_2.b == null) {
            c_2.b = context.applicationContext
        }
        // Only a warning is logged; initialization carries on with no fonts registered.
        if (c_2.c.isEmpty()) {
            val s = "At least one font needs to be registered first\n" +
                    "    via ${Iconics::class.java.canonicalName}.registerFont(Iconics.kt:117)"
            Log.w(tag, s)
        }
    }
}
