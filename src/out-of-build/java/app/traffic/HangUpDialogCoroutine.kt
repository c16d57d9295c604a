/*
 * Builds and shows an overlay announcing a hang-up task's point reward. It inflates
 * layout_point_hang_up and checks that the required children exist. It then gives the coin badge a
 * rounded, translucent white background and fills in the task name and the "+count" text. Finally
 * it wires throttled click handlers and passes the view to FragmentHelper.show.
 */
package app.traffic

import android.graphics.Color
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ComponentActivity
import accumulate.ui.AccumulateUi
import app.balance.ClickRouter
import app.overlay.FragmentHelper
import callback.OverlayAction
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse
import drawable.DrawableFactory
import workmanager.setThrottledClickListener

class HangUpDialogCoroutine(
    private val activity: ComponentActivity,
    private val task: TrafficConsumeResponse.Task,
) {
    suspend fun show() {
        val view = activity.layoutInflater.inflate(R.layout.layout_point_hang_up, null, false) as FrameLayout

        // Fails the same way a view binding does when a required child is missing
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        view.findViewById<ImageView>(R.id.iv) ?: throw missingView(R.id.iv)
        val tvCoin = view.findViewById<TextView>(R.id.tv_coin) ?: throw missingView(R.id.tv_coin)
        val tvContent = view.findViewById<TextView>(R.id.tv_content) ?: throw missingView(R.id.tv_content)

        // A 32dp corner radius, converted to pixels for this screen's density.
        val radius = AccumulateUi.dpToPx(32f)
        // In ARGB, an alpha of 0x66 (102 of 255) makes this white about 40% opaque.
        val parseColor = Color.parseColor("#66ffffff")

        val drawable = DrawableFactory.createGradient(0)
        drawable.cornerRadius = radius
        drawable.setColor(parseColor)
        tvCoin.background = drawable

        // The trimmed template is the task name wrapped in double quotes, so a name Daily is
        // passed as "Daily" to the string's format argument.
        tvContent.text = activity.getString(R.string.hang_up_content,
            """
                    "${task.name}"
                """.trimIndent()
        )
        tvCoin.text = "+" + task.integralCount

        // Taps on the coin badge go to CoinClickListener, while taps elsewhere on the view go to
        // ClickRouter.
        tvCoin.setThrottledClickListener(CoinClickListener(activity, task, activity))
        view.setThrottledClickListener(ClickRouter(25, activity))
        FragmentHelper.show(activity, activity, view, OverlayAction(28))
    }
}
