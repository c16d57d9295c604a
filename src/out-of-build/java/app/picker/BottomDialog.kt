/*
 * Base for dialogs pinned to the bottom of the screen. Subclasses pass a HeaderHolder to
 * setupDialog, which installs its root view, sizes the window to full screen width, wires the
 * close button and fills in the title if one was set beforehand.
 */
package app.picker

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import app.upgrade.HeaderHolder
import androidx.appcompat.app.AppCompatDialog as BaseDialog
import com.jalrevo.lib.util.display.ScreenUtil
import com.welnorix.geniex.R

abstract class BottomDialog(context: Context) : BaseDialog(context) {
    
    var title: String? = null

    open fun setupDialog(binding: HeaderHolder) {
        setContentView(binding.root)
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.dialog_bottom_in_out)
            val params = attributes
            params.width = ScreenUtil.getScreenWidth(context)
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // The attributes are assigned back to the window so that it applies the new size.
            attributes = params
        }

        binding.toolBar.btClose.setOnClickListener { dismiss() }
        
        title?.let {
            binding.titleBar.tvTitle.text = it
        }
    }
}
