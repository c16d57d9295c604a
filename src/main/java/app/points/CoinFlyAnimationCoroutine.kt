/*
 * Flies seven coin images over the point mall screen. The suspend function adds each coin to the
 * activity's decor view and runs a half-second animator set on it. The small class only wraps that
 * function as a block taking a scope. Each coin's end listener receives the fragment and the coin.
 */
package app.points

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import anim.AnimatorEndListener
import com.welnorix.geniex.R
import accumulate.ui.AccumulateUi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** The coin fly-in of [fragment], as the coins tab launches it. */
class CoinFlyAnimationCoroutine(private val fragment: PointMallFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.animateCoinFly()
}

suspend fun PointMallFragment.animateCoinFly() {
    val fragment = this
    // Stops before any coin is added when the fragment has no Activity context or no content
    // binding.
    val ctx = fragment.context as? Activity ?: return
    val bind = fragment.contentBinding ?: return
    // Offset from the screen centre, since coins sit centred in the decor view: with 170 dp as 510
    // px, a 1200 px root and pageState 0, it is 510 - 600 = -90.
    val viewTop = AccumulateUi.dpToPixels(170) - bind.root.height / 2 + fragment.pageState
    // Seven coins, each started 150 ms after the previous one.
    for (index in 0 until 7) {
        // The delay comes first, so the first coin appears after 150 ms, and cancelling the scope
        // stops the loop here.
        delay(150L)
        val coin = ImageView(ctx)
        coin.setImageResource(R.drawable.point_ic_coin2)
        val lp = FrameLayout.LayoutParams(AccumulateUi.intDpToPixels(35), AccumulateUi.intDpToPixels(33))
        lp.gravity = Gravity.CENTER
        coin.layoutParams = lp
        coin.alpha = 0.8f
        coin.z = 100.0f
        coin.translationY = viewTop
        val decor = ctx.window.decorView as ViewGroup
        decor.addView(coin)
        val translationAnimator = ObjectAnimator.ofFloat(coin, "translationY", 0.0f, viewTop)
        val scaleXAnimator = ObjectAnimator.ofFloat(coin, "scaleX", 1.0f, 0.8125f)
        val scaleYAnimator = ObjectAnimator.ofFloat(coin, "scaleY", 1.0f, 0.8125f)
        val alphaAnimator = ObjectAnimator.ofFloat(coin, "alpha", 0.8f, 0.0f)
        val set = AnimatorSet()
        set.duration = 500L
        set.interpolator = LinearInterpolator()
        set.playTogether(translationAnimator, scaleXAnimator, scaleYAnimator, alphaAnimator)
        set.addListener(AnimatorEndListener(fragment, coin, 2))
        set.start()
    }
}
