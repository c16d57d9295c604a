package al

import android.app.Activity
import android.content.Context

/** The back arrow of the point-exchange screen (kind 20): closes the screen's activity. */
class r0_2(@JvmField val context: Context, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        (context as Activity).finish()
    }
}
