/*
 * Packs many unrelated callbacks into one Function1 whose id picks the branch. The branches negate
 * an Int, build 12 sp TextViews, refresh an EmptyView, track page shows, copy text, open a bottom
 * sheet, launch a task prompt, notify observers or convert between f_2 and l_2. Most branches cast
 * p1 to the type they expect, so an argument that doesn't match its id throws.
 */
package powersave.ui

import accumulate.ui.AccumulateUi
import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.widget.TextView
import app.list.Status2
import app.orders.OrderDetailedSkuUiState
import app.overlay.EventTracker
import app.support.SupportNavigator
import app.traffic.CommonUtils
import app.traffic.delayedTaskPrompt
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse
import com.welnorix.velmevia.widget.EmptyView
import d0.l_2
import effects.DisposeCallback
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import y1.d_2
import y3.f_2
import z1.j_2
import z1.k_2

class `ActionLambda`(val id: Int) : Function1<Any?, Any?> {
  public override fun invoke(p1: Any?): Any? {
    when(id) {
      // Ids 0 and 1 both return the negated Int; for example, 5 gives -5.
      0 -> {
        val p2 = p1 as Int
        return 0-p2
        }
      1 -> {
        val p2 = p1 as Int
        return 0-p2
        }
      2 -> {
        // Ids 2 and 3 differ only in the page name tracked and in the argument passed to
        // DisposeCallback, 0 or 1.
        EventTracker.trackPageShow("Balance_success")
        return DisposeCallback(0)
        }
      3 -> {
        EventTracker.trackPageShow("Balance_recharge")
        return DisposeCallback(1)
        }
      4 -> {
        val ctx = p1 as Context
        // Text is capped at two lines with a trailing ellipsis; ids 10, 11 and 12 build similar
        // views without that cap.
        val textView = TextView(ctx).apply {
          setTextSize(12f)
          setTextColor(resources.getColor(R.color.md_theme_onSecondary))
          maxLines = 2
          ellipsize = TextUtils.TruncateAt.END
        }
        return textView
        }
      5 -> {
        val va = p1 as EmptyView
        va.refresh()
        return Unit
        }
      6 -> {
        p1 as String
        CommonUtils.copyToClipboard(p1)
        return Unit
        }
      7 -> {
        val ca = p1 as OrderDetailedSkuUiState
        SupportNavigator.getInstance().showBottomSheetWithResult(10, ca.appList)
        return Unit
        }
      8 -> {
        val item = p1 as Map<*, *>
        return d_2(item)
        }
      9 -> {
        return p1
        }
      10 -> {
        val ctx = p1 as Context
        val textView = TextView(ctx).apply {
          setTextColor(context.getColor(R.color.md_theme_onSecondary))
          // The unit is given as sp explicitly here; the one-argument setTextSize used in the
          // other branches also uses sp, so all the sizes match.
          setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        }
        return textView
        }
      11 -> {
        val ctx = p1 as Context
        val textView = TextView(ctx).apply {
          setTextColor(ctx.getColor(R.color.md_theme_onSecondary))
          setTextSize(12f)
        }
        return textView
        }
      12 -> {
        val ctx = p1 as Context
        val textView = TextView(ctx).apply {
          setTextColor(ctx.getColor(R.color.md_theme_onSecondary))
          setTextSize(12f)
          setLineSpacing(AccumulateUi.dpToPixels(4).toFloat(), 1f)
        }
        return textView
        }
      13 -> {
        // A null task is ignored. Otherwise the prompt runs in GlobalScope, so it is not tied to
        // the caller, and this branch returns Unit before the prompt finishes.
        val it = p1 as TrafficConsumeResponse.Task?
        if (it != null) {
          GlobalScope.launch {
            delayedTaskPrompt(0L, it)
          }
        }
        return Unit
        }
      14 -> {
        val it = p1 as Status2
        Status2.logError(it)
        return Unit
        }
      15 -> {
        val va = p1 as EmptyView
        va.refresh()
        return Unit
        }
      16 -> {
        val ppl = p1
        // Observers run one after another on the calling thread, in list order, and the k_2.c
        // monitor stays held until the last one returns.
        val lock = k_2.c
        kotlin.synchronized(lock) {
          // Notify every registered observer while holding the lock
          val observers = k_2.i as List<*>
          for (index in 0 until observers.size) {
            (observers[index] as Function1<Any?, Any?>).invoke(ppl)
          }
        }
        return Unit
        }
      17 -> {
        val dp = p1 as j_2
        // The cast is the only work done, so this id just checks the argument's type.
        return Unit
        }
      18 -> {
        val cp = p1 as f_2
        return l_2(cp.a)
        }
      else -> {
        val cp = p1 as l_2
        return f_2(cp.a)
        }
    }
  }
}
