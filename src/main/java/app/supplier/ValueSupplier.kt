package app.supplier

import android.app.Dialog
import android.graphics.Paint
import com.welnorix.geniex.R

/**
 * A lazy initializer whose [kind] picks the value. Kind 13: the paint of the point task sheet's
 * row dividers (DividerDecoration), filled in the sheet's divider colour.
 */
class ValueSupplier(private val kind: Int, private val owner: Any?) : () -> Any {

    override fun invoke(): Any = when (kind) {
        13 -> Paint().apply {
            style = Paint.Style.FILL
            color = (owner as Dialog).context.getColor(R.color.md_theme_point_task_dl_dv)
        }
        else -> error("app.supplier.ValueSupplier: kind $kind is not built by the app")
    }
}
