package app.ui.helper

import android.view.View
import androidx.viewbinding.ViewBinding
import com.welnorix.geniex.advertise.point.widget.SwitchableFrameLayout

/**
 * Two values held together, as the program builds this merged class: the coins tab's wrapper
 * binding (its root layout and the stub of its content) or a name and value pair. The other forms
 * of the merged class stand in MediaLoaderHelperUnreached.
 */
class MediaLoaderHelper(@JvmField var primary: Any?, @JvmField var secondary: Any?) : ViewBinding {

    /** The root of the coins tab's wrapper layout. */
    override fun getRoot(): SwitchableFrameLayout = primary as SwitchableFrameLayout

    /** The stub that inflates the coins tab's content. */
    val stub: Any? get() = secondary
}
