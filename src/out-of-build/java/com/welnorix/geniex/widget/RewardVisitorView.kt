/*
 * Shows a reward popup laid over the whole activity window, with a dimmed backdrop, a rotating
 * light, a gift image and pulsing claim and close buttons. The companion show method builds the
 * view, adds it to the decor view, registers a back callback and calls fadeIn. fadeIn animates the
 * backdrop from 0 to 80 percent and then pops in the content with breathAnim. Tapping claim or
 * close runs the matching callback and calls dismiss, which reverses breathAnim, fades the view
 * out and removes it from the decor view. Detaching from the window stops the animations, disables
 * the back callback and releases the PopupHandler lock.
 */
package com.welnorix.geniex.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.core.animation.addListener
import androidx.lifecycle.LifecycleOwner

import coil.load

import com.welnorix.geniex.R
import com.welnorix.geniex.core.widget.dpToPxFloat
import com.welnorix.geniex.core.widget.dpToPxFloatInt
import com.welnorix.geniex.tools.PopupHandler

import databinding.RewardVisitorBinding

import utils.DrawableFactory
import utils.bindClick

class RewardVisitorView(
    context: Context
) : FrameLayout(context) {

    /**
     * The layout is inflated without attaching, and init adds it afterwards, so its layout params
     * are FrameLayout params and the gravity cast succeeds.
     */
    private val binding: RewardVisitorBinding = RewardVisitorBinding.inflate(
        LayoutInflater.from(context), this, false
    )
    private val lightRotator: ObjectAnimator
    private val breathAnim: AnimatorSet
    private val pulseAnim: AnimatorSet

    init {
        // A FrameLayout skips onDraw by default, so this is needed for the backdrop rectangle to
        // be painted.
        setWillNotDraw(false)
        // The content stays invisible until showAnimation sets its alpha to 1.
        binding.root.alpha = 0f
        addView(binding.root)
        binding.root.translationY = dpToPxFloatInt(-33)
        (binding.root.layoutParams as LayoutParams).gravity = Gravity.CENTER
        // Swallow taps on the dimmed backdrop
        setOnClickListener {
        }
        // The callback runs before dismiss, and the dismissing flag ensures that repeated taps
        // start only one exit.
        binding.ivAccept.bindClick {
            onClaim?.invoke()
            dismiss()
        }
        binding.ivClose.bindClick {
            onCancel?.invoke()
            dismiss()
        }

        binding.vBg.background = DrawableFactory.createRounded(Color.WHITE, 23.5F.dpToPxFloat())
        // The light makes one full turn every 4 seconds at constant speed and repeats until it is
        // cancelled on detach.
        lightRotator =
            ObjectAnimator.ofFloat(binding.ivLight, "rotation", 0f, 360f).apply {
                interpolator = LinearInterpolator()
                duration = 4000
                repeatCount = ValueAnimator.INFINITE
            }
        // The content scales from 0 to 1 over 375 ms and overshoots slightly past 1. dismiss plays
        // the same set in reverse to shrink it back to 0.
        breathAnim = AnimatorSet().apply {
            val scaleX = ObjectAnimator.ofFloat(binding.root, "scaleX", 0f, 1f)
            val scaleY = ObjectAnimator.ofFloat(binding.root, "scaleY", 0f, 1f)
            playTogether(scaleX, scaleY)
            duration = 375
            interpolator = OvershootInterpolator()
        }

        // Repeats are set on each child animator because an AnimatorSet has no repeat count of its
        // own. Each 1300 ms cycle goes 1 to 0.9 to 1.1 to 1.
        pulseAnim = AnimatorSet().apply {
            val scaleX = ObjectAnimator.ofFloat(binding.ivBtn, "scaleX", 1f, 0.9f, 1.1f, 1f).apply {
                repeatCount = ValueAnimator.INFINITE
            }
            val scaleY = ObjectAnimator.ofFloat(binding.ivBtn, "scaleY", 1f, 0.9f, 1.1f, 1f).apply {
                repeatCount = ValueAnimator.INFINITE
            }
            playTogether(scaleX, scaleY)
            duration = 1300
        }
    }

    /**
     * fadeIn reads this value, so it must be set before fadeIn is called.
     */
    var img: String? = null
    private var dismissing: Boolean = false
    /**
     * Any non-Activity context throws ClassCastException during construction. fadeOut uses this
     * activity to find the decor view.
     */
    private val activity = context as Activity
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * The callback starts disabled and is enabled only while the view is attached.
     */
    private val backCallback = BackPressCallback()

    var onClaim: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    private fun dismiss() {
        if (dismissing) return
        dismissing = true
        // Clearing listeners first ensures that only fadeOut runs when the reversed animation
        // ends.
        breathAnim.removeAllListeners()
        breathAnim.addListener(
            onEnd = {
                fadeOut()
            }
        )
        // Reversing plays the scale from 1 back down to 0.
        breathAnim.reverse()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lightRotator.start()
        backCallback.isEnabled = true
        startPulse()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lightRotator.cancel()
        backCallback.isEnabled = false
        // This also runs after fadeOut removes the view from the decor view, so every dismissal
        // releases the lock.
        PopupHandler.releaseLock()
        stopPulse()
    }

    fun setShadowAlpha(alpha: Int) {
        this.shadowAlpha = alpha.coerceIn(0, 100)
        invalidate()
    }

    fun getShadowAlpha(): Int = shadowAlpha

    @Keep
    private var shadowAlpha: Int = 0

    override fun onDraw(canvas: Canvas?) {
        canvas?.let {
            shadowPaint.color = Color.parseColor("#7f000000")
            // The 80 that fadeIn targets maps to alpha 204. The alpha set here replaces the alpha
            // part of the parsed color.
            shadowPaint.alpha = (shadowAlpha * 2.55f).toInt()
            it.drawRect(0f, 0f, it.width.toFloat(), it.height.toFloat(), shadowPaint)
        }
        super.onDraw(canvas)
    }

    private fun fadeIn() {

        img?.let {
            // Coil shows ic_reward while the image loads and keeps it if the load fails. If img is
            // null, the image from the layout stays.
            binding.ivGift.load(it) {
                placeholder(R.drawable.ic_reward)
                error(R.drawable.ic_reward)
            }
        }

        // Shadow animation
        ObjectAnimator.ofInt(this, "shadowAlpha", 0, 80).apply {
            // Main content animation
            addListener(
                onEnd = {
                    showAnimation()
                }
            )
            // The animator calls setShadowAlpha by property name every frame, so the view redraws
            // as the dim rises. The content appears only after these 225 ms.
            duration = 225
        }.start()
    }

    private fun fadeOut() {
        // Removing the view from the decor view triggers onDetachedFromWindow and its cleanup.
        ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).apply {
            addListener(
                onEnd = {
                    (activity.window.decorView as? ViewGroup)?.removeView(this@RewardVisitorView)
                }
            )
            duration = 200
        }.start()
    }

    private fun showAnimation() {
        binding.ivGift.alpha = 0f
        // The root is made visible only after the scale animation has started at 0, so the content
        // does not appear at full size before it grows.
        breathAnim.start()
        binding.root.alpha = 1f
        binding.ivGift.alpha = 1f
    }

    private fun startPulse() {
        binding.shimmer.c()
        pulseAnim.start()
    }

    private fun stopPulse() {
        binding.shimmer.d()
        pulseAnim.cancel()
    }

    fun registerBackCallback(owner: LifecycleOwner?) {
        // Only AppCompatActivity contexts get a back callback. When owner is null, the activity is
        // the lifecycle owner.
        when (val ctx = context) {
            is AppCompatActivity -> ctx.onBackPressedDispatcher.addCallback(owner ?: ctx, backCallback)
        }
    }

    // While enabled, consumes back presses so the popup stays open
    private class BackPressCallback : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {}
    }

    companion object {
        fun show(
            context: AppCompatActivity,
            img: String? = null,
            text: String? = null,
            onClaim: (() -> Unit)?,
            onCancel: (() -> Unit)?,
            onBindText: ((TextView) -> Unit)?,
        ) {
            PopupHandler.show(context) {
                val view = RewardVisitorView(context).apply {
                    this.img = img
                    // The text is assigned first, so onBindText can restyle or replace it on the
                    // same TextView.
                    this.binding.tv2.text = text

                    onBindText?.let {
                        onBindText(binding.tv2)
                    }
                    val root = context.window.decorView as ViewGroup
                    // MATCH_PARENT makes the backdrop and its click swallowing cover the whole
                    // window.
                    root.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    registerBackCallback(context)

                    this.onClaim = onClaim
                    this.onCancel = onCancel
                }
                // fadeIn runs after the view is attached, so the shimmer and pulse are already
                // playing when the content pops in.
                view.fadeIn()
            }
        }
    }
}
