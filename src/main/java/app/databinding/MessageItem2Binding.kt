package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.welnorix.commonui.widget.readmore.ReadMoreTextView

/** Views of message_item2, one row of the in-app message list. */
class MessageItem2Binding(
    val root: ConstraintLayout,
    val content: ReadMoreTextView,
    val date: TextView,
    val icon: ImageView,
    val ivMoreArrow: ImageView,
    val llContent: LinearLayout,
    val llMore: LinearLayout,
    val logo: ImageView,
    val sep: View,
    val title: TextView,
    val view: TextView
)
