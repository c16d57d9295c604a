package util

import android.content.Context
import androidx.annotation.StringRes
import com.galviza.gcd.sdk.util.SdkUtils

/** The application context. */
object AppContext {
    @JvmStatic
    fun get(): Context = ActivityStack.getInstance()

    @JvmStatic
    fun getString(@StringRes resId: Int): String = get().getString(resId)

    /** The device fingerprint sent with risk-checked requests, as the wallet SDK makes it. */
    @JvmStatic
    val blackBox: String
        get() = SdkUtils.getBlackBox()
}
