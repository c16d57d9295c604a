package rh

import com.welnorix.geniex.R

/* The sign-in screens' resources under the names LoginActivity2 and ForgetPassActivity import. */

typealias DrawableRes = R.drawable

typealias IdRes = R.id

/** Drawables under their camel-case names. */
object Drawables {
    @JvmField val prefixIndicator = R.drawable.ic_dropdown
}
