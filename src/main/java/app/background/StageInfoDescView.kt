/*
 * Groups a stage info layout's text views, icon, progress bar and group into one value.
 */
package app.background

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group

data class StageInfoDescView(
    val tvIntegralCount: TextView, val tvStage: TextView,
    val ivIntegralIcon: ImageView, val progress: ProgressBar,
    val group: Group
)
