/*
 * Shows a full-screen reward popup on top of an activity: a dim backdrop fades in, then a centered
 * gift card scales in with an overshoot while a light image spins. The companion show attaches the
 * view to the decor view and calls fadeIn, whose end runs showContent. dismissContent reverses the
 * scale, and when that ends, fadeOutAndRemove fades the whole view and detaches it. The backdrop
 * is painted in onDraw from shadowAlpha, which the fade-in animator sets by property name. While
 * the view is attached, an enabled back callback with an empty handler takes back presses.
 */
package com.welnorix.geniex.advertise.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.annotation.Keep
import com.welnorix.geniex.core.widget.dpToPxFloatInt
import com.welnorix.geniex.R
import views.onClick as clicks

class NewUserRewardView(context: Context) : FrameLayout(context) {

    var useDropOutAnim = false

    var giftImgUrl: String? = null

    // Animated by name through ObjectAnimator, kept for reflection
    @Keep
    var shadowAlpha: Int = 0
        set(value) {
            // Clamped to 0..100 so that onDraw's 2.55 factor stays within the 0..255 paint alpha
            // range; invalidate repaints the backdrop on each animator frame.
            field = value.coerceIn(0, 100)
            invalidate()
        }
    /**
     * Makes repeated taps on close or accept start only one reverse-and-remove sequence.
     */
    private var dismissing = false

    /**
     * The cast throws if the view is built from a non-Activity context; the activity's window is
     * needed for removal.
     */
    private val activity = context as Activity

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Lazy, so it is created after ivLight is assigned; one full turn every 4 seconds, repeating
     * until detach cancels it.
     */
    private val rotateAnim: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(ivLight, "rotation", 0f, 360f).apply {
            interpolator = LinearInterpolator()
            duration = 4000
            repeatCount = ValueAnimator.INFINITE
        }
    }

    /**
     * The same set runs forward in showContent and in reverse in dismissContent.
     */
    private val contentScaleAnim: AnimatorSet by lazy {
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(content, "scaleX", 0f, 1f),
                ObjectAnimator.ofFloat(content, "scaleY", 0f, 1f),
            )
            duration = 500
            interpolator = OvershootInterpolator()
        }
    }

    /**
     * Created disabled and turned on only while attached.
     */
    private val backCallback: OnBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
        }
    }

    /**
     * Inflated with attachToRoot false so that init can add it and get FrameLayout params to
     * center it.
     */
    private val content: View = LayoutInflater.from(context).inflate(R.layout.reward_gift, this, false)
    private val ivLight: ImageView = content.findViewById(R.id.iv_light)
    private val ivGift: ImageView = content.findViewById(R.id.iv_gift)
    val tvDesc: TextView = content.findViewById(R.id.tv_2)
    val ivAccept: ImageView = content.findViewById(R.id.iv_accept)
    val btnClose: ImageView = content.findViewById(R.id.iv_close)

    init {
        // FrameLayout skips onDraw by default, and the backdrop needs it.
        setWillNotDraw(false)
        // Hidden until showContent makes it visible.
        content.alpha = 0f
        addView(content)
        content.translationY = (-33).dpToPxFloatInt()
        (content.layoutParams as LayoutParams).let {
            it.gravity = Gravity.CENTER
        }
        btnClose.clicks { dismissContent() }
        ivAccept.clicks { dismissContent() }
        // Swallow clicks on the dimmed background
        setOnClickListener { }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        rotateAnim.start()
        // Re-enabled because detach disables it; it is registered only when the activity is a
        // ComponentActivity.
        backCallback.isEnabled = true
        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(backCallback)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rotateAnim.cancel()
        backCallback.isEnabled = false
        // Unregisters from the dispatcher, so a later attach adds it again.
        backCallback.remove()
    }

    override fun onDraw(canvas: Canvas?) {
        if (canvas != null) {
            paint.color = Color.parseColor("#7f000000")
            // This overrides the alpha from the color above; for example, shadowAlpha 80 gives
            // (2.55 × 80).toInt() = 204.
            paint.alpha = (2.55f * shadowAlpha).toInt()
            canvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), paint)
        }
        super.onDraw(canvas)
    }

    fun dismissContent() {
        if (!dismissing) {
            dismissing = true
            // Clears listeners so that only this removal step runs when the reverse ends.
            contentScaleAnim.removeAllListeners()
            contentScaleAnim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit
                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
                override fun onAnimationEnd(animation: Animator) {
                    fadeOutAndRemove()
                }
            })
            contentScaleAnim.reverse()
        }
    }

    fun fadeIn() {
        // Goes 0 to 80 through the shadowAlpha setter over 300 ms; the card appears only after
        // this ends.
        val fadeInAnim = ObjectAnimator.ofInt(this, "shadowAlpha", 0, 80)
        fadeInAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit

            override fun onAnimationRepeat(animation: Animator) = Unit

            override fun onAnimationCancel(animation: Animator) = Unit

            override fun onAnimationEnd(animation: Animator) {
                showContent()
            }

        })
        fadeInAnim.duration = 300
        fadeInAnim.start()
    }

    fun showContent() {
        ivGift.alpha = 0f
        // Coil loads asynchronously into ivGift; a null URL is passed as an empty string.
        coil.Coil.imageLoader(ivGift.context).enqueue(
            coil.request.ImageRequest.Builder(ivGift.context)
                .data(giftImgUrl ?: "")
                .target(ivGift)
                .build()
        )
        // Starts from scale 0, so setting alpha to 1 afterwards shows no full-size flash.
        contentScaleAnim.start()
        content.alpha = 1f
        ivGift.alpha = 1f
    }

    fun fadeOutAndRemove() {
        // Fades this whole view, backdrop included, from 1 to 0.
        val fadeOutAnim = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
        fadeOutAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit

            override fun onAnimationRepeat(animation: Animator) = Unit

            override fun onAnimationCancel(animation: Animator) = Unit

            // Removal from the decor view triggers onDetachedFromWindow, which stops the rotation
            // and unregisters the back callback.
            override fun onAnimationEnd(animation: Animator) {
                (activity.window.decorView as? ViewGroup)?.removeView(this@NewUserRewardView)
            }
        })
        fadeOutAnim.duration = 200
        fadeOutAnim.start()

    }


    companion object {

        fun show(
            context: Activity,
            giftImgUrl: String? = null,
            desc: String? = null,
            bitmap: Bitmap? = null
        ): NewUserRewardView {
            val view = NewUserRewardView(context)
            view.giftImgUrl = giftImgUrl
            view.tvDesc.text = desc
            (context.window.decorView as ViewGroup).addView(
                view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The flag is only set here and is not read by any code in this class.
            view.useDropOutAnim = false
            // Starts the backdrop, card, and rotation sequence; the returned view can be dismissed
            // with dismissContent.
            view.fadeIn()
            return view
        }

    }
}
