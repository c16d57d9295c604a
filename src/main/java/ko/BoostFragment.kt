/*
 * Plays a staged boost animation on a fragment whose views are collected into a BoostBinding in
 * onCreateView. Four lazily built AnimatorSets read that binding when they are first used, so it
 * must be set before onResume touches them. The first onResume hides every animated view and fades
 * the rings and rocket in. It then launches a main-thread coroutine that starts the looping ring
 * and rocket motion, the staggered light and diamond fades, and a 0 to 100 count-up lasting a
 * random 2 to 3 seconds. The percent text is also written from the shared BoostViewModel's count
 * LiveData, and the two looping sets are cancelled when the view is destroyed.
 */
package ko

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.BaseInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.welnorix.geniex.R
import com.welnorix.tools.boost.view.LineAnimateView
import io.BoostBinding
import widget.tabs.TextColorUpdater
import app.boost.BoostViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.random.Random

/**
 * The started flag makes the entrance sequence run once per fragment instance rather than on every
 * resume.
 */
class BoostFragment() : Fragment() {

    // Fades the rings and the rocket in
    private val boostAnimator by lazy {
        AnimatorSet().apply {
            binding?.let {
                playTogether(
                    createFadeIn(it.bottomRing, 400, 0),
                    createFadeIn(it.middleRing1, 400, 100),
                    createFadeIn(it.middleRing3, 400, 200),
                    createFadeIn(it.topRing1, 400, 300),
                    createFadeIn(it.topRing3, 400, 400),
                    createFadeIn(it.rocket, 400, 0)
                )
            }
        }
    }
    /**
     * The rings bob without end: middleRing1 moves between 0 and -20 px every 1500 ms, and
     * topRing1 between 0 and -30 px starting 200 ms later, so the two drift out of phase. If
     * binding is null when this is first read, the cached set stays empty for the fragment's life.
     */
    private val ringAnimator by lazy {
        AnimatorSet().apply {
            binding?.let {
                playTogether(
                    createFloatLoop(it.middleRing1, 1500, 0, 0f, -20f),
                    createFloatLoop(it.topRing1, 1500, 200, 0f, -30f)
                )
            }
        }
    }
    /**
     * Each light fades from 0 to 1 over 600 ms, started 100 ms after the previous one, so light5
     * finishes at 1000 ms.
     */
    private val lightAnimator by lazy {
        AnimatorSet().apply {
            binding?.let {
                playTogether(
                    createAlphaUpdater(it.light1, 600, 0),
                    createAlphaUpdater(it.light2, 600, 100),
                    createAlphaUpdater(it.light3, 600, 200),
                    createAlphaUpdater(it.light4, 600, 300),
                    createAlphaUpdater(it.light5, 600, 400)
                )
            }
        }
    }
    /**
     * The rocket bobs 15 px in an endless 800 ms loop while the diamonds fade in at 200, 300 and
     * 400 ms. diamondRight also slides from 30 px down to its resting place, and both of its
     * animations share the 200 ms delay and 500 ms duration.
     */
    private val rocketAnimator by lazy {
        AnimatorSet().apply {
            binding?.let {
                playTogether(
                    createFloatLoop(it.rocket, 800, 0, 0f, -15f),
                    createFadeIn(it.diamondRight, 500, 200),
                    createFadeIn(it.diamondLeftTop, 500, 300),
                    createFadeIn(it.diamondLeftBottom, 500, 400),
                    createTranslation(it.diamondRight, 500, 200, 30f, 0f)
                )
            }
        }
    }
    /**
     * Fetched from the activity, so other fragments of the same activity share this instance and
     * its LiveData.
     */
    private var viewModel: BoostViewModel? = null
    /**
     * The coroutine launched on the first onResume; lifecycleScope cancels it when the fragment is
     * destroyed.
     */
    private var job: Job? = null
    private var binding: BoostBinding? = null
    /**
     * Set after the first entrance run. It also gates the cancel calls in onDestroyView, so the
     * lazy sets are not built just to be cancelled.
     */
    private var started = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = ViewModelProvider(this.requireActivity())[BoostViewModel::class.java]
        // Each count value from the view model is shown as plain text in percent; the count-up
        // animator started in onResume writes to the same TextView.
        viewModel?.countLiveData?.observe(this) { binding?.percent?.text = it.toString() }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.bt_fragment_boost, container, false)

        // Looks up a view of the layout and fails with its resource name when it is missing
        fun <T : View> findRequired(id: Int): T =
            root.findViewById<T>(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(root.resources.getResourceName(id))
                )

        val bottomRing = findRequired<View>(R.id.bottom_ring)
        findRequired<TextView>(R.id.char_percent)
        val diamondLeftBottom = findRequired<ImageView>(R.id.diamond_left_bottom)
        val diamondLeftTop = findRequired<ImageView>(R.id.diamond_left_top)
        val diamondRight = findRequired<ImageView>(R.id.diamond_right)
        val icFire = findRequired<ImageView>(R.id.ic_fire)
        findRequired<ImageView>(R.id.ic_rocket)


        val light1 = findRequired<View>(R.id.light1)
        val light2 = findRequired<View>(R.id.light2)
        val light3 = findRequired<View>(R.id.light3)
        val light4 = findRequired<View>(R.id.light4)
        val light5 = findRequired<View>(R.id.light5)
        val lineAnimate = findRequired<LineAnimateView>(R.id.lineAnimate)
        val middleRing1 = findRequired<View>(R.id.middle_ring1)

        val middleRing3 = findRequired<View>(R.id.middle_ring3)
        val percent = findRequired<TextView>(R.id.percent)
        val rocket = findRequired<LinearLayout>(R.id.rocket)


        val topRing1 = findRequired<View>(R.id.top_ring1)
        val topRing3 = findRequired<View>(R.id.top_ring3)

        // The arguments are positional, so their order must match BoostBinding's constructor. The
        // cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        binding = BoostBinding(
            root as ConstraintLayout,
            bottomRing,
            diamondLeftBottom,
            diamondLeftTop,
            diamondRight,
            icFire,
            light1,
            light2,
            light3,
            light4,
            light5,
            lineAnimate,
            middleRing1,
            middleRing3,
            percent,
            rocket,
            topRing1,
            topRing3
        )

        return root
    }


    override fun onResume() {
        super.onResume()
        if (!started) {
            // Every animated view starts fully transparent so the fades begin from nothing,
            // overriding whatever alpha the layout sets.
            binding?.run {
                bottomRing.alpha = 0f
                middleRing1.alpha = 0f
                middleRing3.alpha = 0f
                topRing1.alpha = 0f
                topRing3.alpha = 0f
                rocket.alpha = 0f
                diamondRight.alpha = 0f
                diamondLeftBottom.alpha = 0f
                diamondLeftTop.alpha = 0f
                light1.alpha = 0f
                light2.alpha = 0f
                light3.alpha = 0f
                light4.alpha = 0f
                light5.alpha = 0f
            }
            boostAnimator.start()
            // Runs on the main thread, which the animator starts and view updates need.
            job = lifecycleScope.launch(Dispatchers.Main) {
                // nextLong's upper bound is exclusive, so total is 2000 to 2999 ms. For example,
                // 2500 makes the percent reach 100 after 2.5 s.
                val total = Random.nextLong(2000, 3000)
                binding?.let {
                    rocketAnimator.start()
                    ringAnimator.start()
                    lightAnimator.start()
                    // Linear interpolation makes the number grow evenly over total ms.
                    createCountUp(it.percent, total, 0, 100, LinearInterpolator()).start()
                }
                // The delay only keeps the coroutine alive for the length of the count-up; nothing
                // follows it.
                delay(total)
            }
            started = true
        }
    }

    override fun onDestroyView() {
        // ringAnimator and rocketAnimator repeat infinitely, so they are stopped here; the other
        // sets end on their own.
        if (started) {
            ringAnimator.cancel()
            rocketAnimator.cancel()
        }
        super.onDestroyView()
    }

    companion object {

        /**
         * Returns an unstarted animator whose update listener copies each 0 to 1 value straight
         * into the view's alpha.
         */
        private fun createAlphaUpdater(
            view: View,
            duration: Long,
            startDelay: Long
        ): ValueAnimator {
            return ValueAnimator.ofFloat(0f, 1f).apply {
                setDuration(duration)
                setStartDelay(startDelay)
                addUpdateListener { animator ->
                    val value = animator.animatedValue as Float
                    view.alpha = value
                }
            }
        }


        /**
         * Animates an Int from startValue to endValue and hands each frame to a TextColorUpdater
         * built on the view; the only caller passes 0 and 100.
         */
        private fun createCountUp(
            view: TextView,
            duration: Long,
            startValue: Int,
            endValue: Int,
            interpolator: BaseInterpolator
        ): ValueAnimator {
            return ValueAnimator.ofInt(startValue, endValue).apply {
                addUpdateListener(TextColorUpdater(view, 1))
                setDuration(duration)
                setInterpolator(interpolator)
            }
        }

        /**
         * Loops translationY forever, reversing at each end, so one trip out and back lasts twice
         * the duration. The start delay applies only before the first run, not between repeats.
         */
        private fun BoostFragment.createFloatLoop(
            view: View,
            duration: Long,
            startDelay: Long,
            fromY: Float, // 起始Y位置
            toY: Float    // 终点Y位置
        ): ObjectAnimator {
            return ObjectAnimator.ofFloat(view, "translationY", fromY, toY).apply {
                setDuration(duration)
                setStartDelay(startDelay)
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
            }
        }

        /**
         * A one-shot fade from fully transparent to opaque through the alpha property.
         */
        private fun BoostFragment.createFadeIn(
            view: View,
            duration: Long,
            startDelay: Long
        ): ObjectAnimator {
            return ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
                setDuration(duration)
                setStartDelay(startDelay)
            }
        }

        /**
         * A one-shot translationY move from fromY to toY, used for the diamond's slide.
         */
        private fun createTranslation(
            view: View,
            duration: Long,
            startDelay: Long,
            fromY: Float,
            toY: Float
        ): ObjectAnimator {
            return ObjectAnimator.ofFloat(view, "translationY", fromY, toY).apply {
                setDuration(duration)
                setStartDelay(startDelay)
            }
        }


    }
}
