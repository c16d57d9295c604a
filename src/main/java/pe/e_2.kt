package pe

import android.view.View

/** R8's merged click-listener group; kind 15, the one the program builds, runs [action] on a click. */
class e_2(private val kind: Int, private val action: () -> Unit) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            15 -> action()
            else -> throw IllegalArgumentException("pe.e_2 kind $kind is not built by the app")
        }
    }
}
