package model

import android.view.ViewGroup
import androidx.lifecycle.ViewModel

/** A piece of classic-view content that puts its views into a container, for a screen's view model. */
interface ContentItem {
    fun show(viewModel: ViewModel, container: ViewGroup)
}
