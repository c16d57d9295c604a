/*
 * Drives a connect button through an integer phase (0 idle, 1 connecting, 4 connected, 5
 * disconnecting, 7 disconnected, 8 reset to 0). For each phase it shows one of the normal,
 * connecting or connected child views and sets the indicator, status text and flipper. VSim state
 * strings come in through onVsimStateChanged and clicks through handleClick; both assign phase,
 * and the setter then applies translations, swaps views and starts or stops progress. Progress
 * runs on a 0–210 scale shown as a percentage, and advanceProgress posts MSG_TICK to the handler
 * again after each step. beginDrag and endDrag hold phase changes in pendingPhase until a drag
 * ends.
 */
package com.welnorix.geniex.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Animatable
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.welnorix.geniex.R
import com.welnorix.geniex.core.widget.dpToPxFloatInt
import com.welnorix.geniex.core.widget.dpToPxIntInt
import com.welnorix.geniex.vsim.event.VSimState
import com.welnorix.geniex.vsim.VsimManager
import pi.Analytics
import pi.Logger
import pi.NetworkChecker
import pi.ToastHelper
import rh.ConnectStore
import rh.SessionManager
import bi.ConnectViewBinding
import ri.ConnectInterpolator
import ri.TickHandler

class ConnectView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    companion object {
        /**
         * The setter sends this value straight on to phase 0.
         */
        private const val PHASE_RESET = 8
        private const val MSG_TICK = 1001
        private const val MSG_DISCONNECT = 1003
    }

    private val binding = ConnectViewBinding.inflate(LayoutInflater.from(context), this)

    private var actionListener: ActionListener? = null

    /**
     * MSG_TICK and MSG_DISCONNECT are posted to and removed from this handler; cancelAnimations
     * clears every message on it.
     */
    private val handler = TickHandler(this, Looper.getMainLooper())

    //连接进度
    private var targetProgress = 0
    /**
     * Multiplies the 300 ms tick delay. At 1 the count climbs at the slow pace, a fraction below 1
     * catches up faster, and 2 slows the last tick after the count is full.
     */
    private var progressScale = 1f
    /**
     * Runs from 0 to 210, and 210 shows as 100.
     */
    private var progress = 0

    private var crossfadeAnimator: AnimatorSet? = null
    /**
     * The crossfade update listeners read these fields, so one animator can be pointed at a new
     * pair of views.
     */
    private var fadeOutView: View? = null
    private var fadeInView: View? = null

    private var rotateAnimator: ValueAnimator? = null
    /**
     * Set by endDrag. While it is true, entering phase 4 does not call showConnected at once; the
     * ticks finish the count first.
     */
    private var pendingReset = false

    private var lastClickTime: Long = 0

    /**
     * 0：未连接
     * 1：连接中
     * 4：已连接
     * 5：断开中
     * 7：已断开
     * 8：重置为 0
     */
    private var phase = -1
        set(phase) {
            // During a drag the value is only stored, and endDrag assigns it later with
            // phaseDeferred already cleared.
            if (phaseDeferred) {
                pendingPhase = phase
                return
            }

            // Setting the same phase again does nothing, except phase 4, which re-checks the
            // network to refresh the connected labels.
            if (phase == field) {
                if (phase == 4) {
                    refreshConnectedState()
                }
                return
            }

            field = phase

            // Every phase other than 4 marks the store as not connected, including 8 and any
            // unlisted value.
            if (phase != 4) {
                ConnectStore.instance.setConnected(false)
            }

            Logger.d("connect", "phase " + phase)

            applyTranslations()

            when (field) {
                0 -> {
                    progress = 0
                    targetProgress = 0
                    pendingReset = false
                    updateCurrentView()
                    binding.indicator.setImageResource(R.drawable.connect_indicator_normal)
                    binding.statusText.setText(R.string.status_disconnected)
                    binding.statusFlipper.stopWithText(R.string.status_disconnected_1)

                    resetProgress()
                }
                1 -> {
                    updateCurrentView()
                    binding.indicator.setImageResource(R.drawable.connect_indicator_check)
                    binding.statusText.setText(R.string.status_connecting)
                    binding.statusFlipper.start()
                    animateRotation()
                }
                5 -> {
                    targetProgress = 0
                    updateCurrentView()
                    binding.indicator.setImageResource(R.drawable.connect_indicator_normal)
                    binding.statusText.setText(R.string.status_disconnecting)
                    binding.statusFlipper.stopWithText(R.string.status_disconnecting_1)
                    handler.sendEmptyMessageDelayed(MSG_DISCONNECT, 1000)
                    resetProgress()
                }
                7 -> {
                    pendingReset = false
                    targetProgress = 0
                    updateCurrentView()
                    binding.indicator.setImageResource(R.drawable.connect_indicator_normal)
                    binding.statusText.setText(R.string.status_disconnected)
                    binding.statusFlipper.stopWithText(R.string.status_disconnected_1)

                    resetProgress()
                }
                4 -> {
                    // 210 means full. With pendingReset set, showConnected is left to
                    // advanceProgress, which calls it once progress reaches 210.
                    targetProgress = 70 * 3
                    if (!pendingReset) {
                        showConnected()
                    }
                }
                PHASE_RESET -> {
                    // Assigning 0 goes through the setter again. The field now holds 8, so the
                    // equality check passes and the phase 0 branch runs.
                    this.phase = 0
                }
            }
        }

    /**
     * Chooses which of the two connected subtitle strings is shown.
     */
    private var connectedLabelOne: Boolean = true

    /**
     * While true, applyTranslations leaves both layouts where they are.
     */
    private var layoutFrozen = false
    private var phaseDeferred = false
    private var pendingPhase = -1
    private var savedProgress = 0

    /**
     * dp values converted to pixels; applyTranslations uses them to place contentLayout and
     * infoLayout for each phase.
     */
    private val leftOffset = dpToPxIntInt(232)
    private val centerOffset = dpToPxFloatInt(36)
    private val rightOffset = dpToPxFloatInt(124)

    //左右滑动辅助类
    private val viewDragHelper = DragHelper.create(this, 0.3f, DragCallback(this))

    /**
     * While a drag defers the phase, the shown percentage and the guide are left alone. Ticks and
     * rotation are stopped in every case; the guide animation shows only in phase 0 or 7.
     */
    fun resetProgress() {
        if (!phaseDeferred) {
            binding.progressText.text = "0"
            if (phase == 0 || phase == 7) {
                (binding.guide.drawable as? Animatable)?.start()
                binding.guide.visibility = View.VISIBLE
            }
        }
        handler.removeMessages(MSG_TICK)
        rotateAnimator?.cancel()
    }

    /**
     * Marks the store connected and stops ticks before updating the labels. Listeners get
     * broadcast = true only when progress is non-zero, so entering phase 4 with a count of 0
     * reports false.
     */
    fun showConnected() {
        ConnectStore.instance.setConnected(true)

        handler.removeMessages(MSG_TICK)
        updateCurrentView()
        pendingReset = false
        binding.connected.setImageResource(R.drawable.connect_press)
        binding.indicator.setImageResource(R.drawable.connect_indicator_press)
        binding.statusText.setText(R.string.status_connected)
        binding.statusFlipper.stopWithText(if (connectedLabelOne) R.string.status_connected_1 else R.string.status_connected_2)

        resetProgress()

        actionListener?.onConnectedChanged(progress != 0)
    }


    /**
     * cancel() runs first, and Android calls onAnimationEnd on cancel too, so the previous pair is
     * reset to alpha 1 before the fields change. The animator is built once and reused afterwards.
     * Alpha goes 1→0.4 on the outgoing view and 0.4→1 on the incoming one over 300 ms.
     */
    fun crossfade(fadeOut: View?, fadeIn: View?) {
        crossfadeAnimator?.cancel()

        fadeOutView = fadeOut
        fadeInView = fadeIn
        if (crossfadeAnimator == null) {
            val fadeOutAni = ValueAnimator.ofFloat(1f, 0.4f).apply {
                addUpdateListener { fadeOutView?.alpha = it.animatedValue as Float }
            }
            val fadeInAni = ValueAnimator.ofFloat(0.4f, 1f).apply {
                addUpdateListener { fadeInView?.alpha = it.animatedValue as Float }
            }
            crossfadeAnimator = AnimatorSet().apply {
                duration = 300
                playTogether(fadeOutAni, fadeInAni)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        fadeOutView?.alpha = 1f
                        fadeInView?.alpha = 1f
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationStart(animation: Animator) {}
                })
            }
        }
        crossfadeAnimator?.start()
    }

    /**
     * The visibility checks make repeated calls do nothing. A crossfade runs only when a sibling
     * was visible; otherwise the target view simply gets alpha 1. Phases not listed here, such as
     * 8 or 9, leave all three views unchanged.
     */
    fun updateCurrentView() {
        when (phase) {
            1 -> {
                if (binding.connecting.visibility != View.VISIBLE) {
                    if (binding.normal.visibility == View.VISIBLE) {
                        crossfade(binding.normal, binding.connecting)
                    } else {
                        binding.connecting.alpha = 1f
                    }
                    binding.normal.visibility = View.GONE
                    binding.connected.visibility = View.GONE
                    binding.connecting.visibility = View.VISIBLE
                }
            }
            4 -> {
                if (binding.connected.visibility != View.VISIBLE) {
                    if (binding.connecting.visibility == View.VISIBLE) {
                        crossfade(binding.connecting, binding.connected)
                    } else {
                        binding.connected.alpha = 1f
                    }
                    binding.normal.visibility = View.GONE
                    binding.connected.visibility = View.VISIBLE
                    binding.connecting.visibility = View.GONE
                }
            }
            0, 7, 5 -> {
                if (binding.normal.visibility != View.VISIBLE) {
                    if (binding.connected.visibility == View.VISIBLE) {
                        crossfade(binding.connected, binding.normal)
                    } else if (binding.connecting.visibility == View.VISIBLE) {
                        crossfade(binding.connecting, binding.normal)
                    } else {
                        binding.normal.alpha = 1f
                    }
                    binding.normal.visibility = View.VISIBLE
                    binding.connected.visibility = View.GONE
                    binding.connecting.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Below the target the first tick sets progressScale = progress / (2 * target) and later ticks
     * add 4. For example, progress 60 and target 210 give 60/420 ≈ 0.14, so the next delay is
     * about 42 ms. Otherwise the count adds 1 every 300 ms until it is at least 180 and at least
     * the target, then stops. In phase 4 the target is raised to 210 so the fast branch starts
     * again.
     */
    fun advanceProgress() {

        if (progress >= 70 * 3) {
            showConnected()
            return
        }

        if (targetProgress > 0 && progress < targetProgress) {
            if (progressScale == 1f) {
                progressScale = progress / (targetProgress * 2f)
            }
            progress += 4
            // Clamped at full. Scale 2 doubles the next delay to 600 ms, and the tick after that
            // reaches the first check and calls showConnected.
            if (progress >= 70 * 3) {
                progress = 70 * 3
                progressScale = 2f
            }
        } else {
            if (progress >= targetProgress && progress >= 60 * 3) {
                //已到达目标进度且不低于 180 时不再自增；已连接时目标设为满
                if (phase == 4 && targetProgress != 70 * 3) {
                    targetProgress = 70 * 3
                }
            } else {
                progress += 1
            }
            progressScale = 1f
        }
        // Integer percentage: 105 gives 50, and 209 gives 99.
        binding.progressText.text = ((progress * 100) / (70 * 3)).toString()
        handler.sendEmptyMessageDelayed(MSG_TICK, (300 * progressScale).toLong())
        // The interpolator is given the value only at exactly 200. animateRotation's clean mode
        // sets 200 when the deferred phase is 4.
        if (progress == 200) {
            (rotateAnimator?.interpolator as ConnectInterpolator).setProgress(progress)
        }
    }

    /**
     * Redraws on every frame while the drag helper is still settling, so the settle animation
     * moves forward.
     */
    override fun computeScroll() {
        super.computeScroll()
        if (viewDragHelper.continueSettling(true)) {
            invalidate()
        }
    }

    /**
     * Acts only in phase 0 or the initial -1. The status text depends on VSim readiness, and
     * otherwise on login and network.
     */
    fun updatePreparingState() {
        if (phase > 0) {
            return
        }

        if (VsimManager.instance.isReady()) {
            binding.statusText.setText(R.string.status_disconnected)
            binding.statusFlipper.stopWithText(R.string.status_disconnected_1)
            binding.indicator.setImageResource(R.drawable.connect_indicator_normal)
        } else {
            binding.statusText.setText(if (SessionManager.instance.isLoggedIn()) R.string.prepare else R.string.status_disconnected)
            val hasNetwork = NetworkChecker.isAvailable(context)
            binding.statusFlipper.stopWithText(if (hasNetwork) {
                if (SessionManager.instance.isLoggedIn()) R.string.prepare_network else R.string.prepare_no_login
            } else {
                R.string.prepare_no_network
            })
            binding.indicator.setImageResource(R.drawable.connect_indicator_prepare)
        }
    }

    fun cancelAnimations() {
        rotateAnimator?.cancel()
        crossfadeAnimator?.cancel()
        handler.removeCallbacksAndMessages(null)
    }

    fun setConnectedLabel(hasSign: Boolean) {
        this.connectedLabelOne = hasSign
        if (phase == 4) {
            refreshConnectedState()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return viewDragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        viewDragHelper.processTouchEvent(event)
        return true
    }

    /**
     * Covers 1 through 4, so phase 4 (connected) counts as well.
     */
    fun isConnecting(): Boolean {
        return phase in 1..4
    }

    fun refreshConnectedState() {
        // The connected labels show when phase is 4 or the network checker reports a connection;
        // network availability then chooses normal or poor labels.
        if (phase == 4 || NetworkChecker.isConnected()) {
            if (NetworkChecker.isAvailable(context)) {
                binding.indicator.setImageResource(R.drawable.connect_indicator_press)
                binding.statusText.setText(R.string.status_connected)
                binding.statusFlipper.stopWithText(if (connectedLabelOne) R.string.status_connected_1 else R.string.status_connected_2)
            } else {
                binding.indicator.setImageResource(R.drawable.connect_indicator_check)
                binding.statusText.setText(R.string.status_poor_connect)
                binding.statusFlipper.stopWithText(R.string.status_poor_connect_1)
            }
        } else if (!VsimManager.instance.isReady()) {
            updatePreparingState()
        }
    }

    /**
     * A click within 600 ms of the last one is ignored in either direction, so a clock set back is
     * handled too; clicks at t and t+500 allow only the first. The listener must approve the
     * click. In an active phase only onToggle(false) is sent and the phase waits for later VSim
     * states; otherwise progress resets and phase 1 starts before onToggle(true).
     */
    fun handleClick(connect: Boolean, autoLogin: Boolean = false): Boolean {
        val delta = System.currentTimeMillis() - lastClickTime
        //系统时间被调回时差值可能为负
        if (delta <= 600 && delta >= -600) {
            return false
        }
        lastClickTime = System.currentTimeMillis()

        val handled = actionListener?.onClickRequested(connect) == true
        if (!handled) {
            return false
        }

        if (phase in 1..4) {
            actionListener?.onToggle(false, autoLogin)
        } else {
            progress = 0
            phase = 1
            actionListener?.onToggle(true, autoLogin)
        }

        return true
    }

    interface ActionListener {
        /**
         * 点击前询问是否继续
         * @param connect true：开启；false：关闭
         * @return true：继续切换；false：忽略本次点击
         */
        fun onClickRequested(connect: Boolean): Boolean

        /**
         * 点击动作，即连接已改变
         * @param connect true：开启；false：关闭
         */
        fun onToggle(connect: Boolean, autoLogin: Boolean)

        /**
         * 已连接
         */
        fun onConnectedChanged(broadcast: Boolean)

        /**
         * 强制登出
         */
        fun onForceLogout(notice: Boolean)

        fun onReset()

        fun onDismiss()
    }

    fun setActionListener(listener: ActionListener?) {
        actionListener = listener
    }

    /**
     * Maps each VSim state string to a phase change, listener calls and the visibility of tips.
     * Unknown strings are ignored.
     */
    fun onVsimStateChanged(state: VSimState, tips: View) {

        Logger.d("connect", "state ${state.vsimState} ${state.vsimOperator}")

        when (state.vsimState) {
            "STOPPED" -> {
                // A clean stop while connecting asks for a start again and keeps the phase. Any
                // other stop resets through PHASE_RESET to 0.
                if ((phase == 1 || phase == 2) && state.errorCode == 0) {
                    actionListener?.onToggle(true, false)
                } else {
                    phase = PHASE_RESET
                    if (state.forceLogout()) {
                        actionListener?.onForceLogout(true)
                    }
                }
                tips.visibility = View.GONE
            }

            "STARTTING" -> {
                // Only values outside 1–7 (for example -1, 0 or 9) start connecting here, with the
                // count from 0.
                if (phase !in 1..7) {
                    progress = 0
                    phase = 1
                }
            }
            "STOPPING" -> {
                if (phase == 4) {
                    phase = 5
                } else if (phase == 5) {
                    if (state.forceLogout()) {
                        actionListener?.onForceLogout(true)
                    }
                } else {
                    // During a drag this value goes into pendingPhase, and the endDrag call below
                    // then applies it.
                    phase = 7
                }
                endDrag(update = false)
                tips.visibility = View.GONE
            }
            "START_EXCEPTION" -> {
                if (state.forceLogout()) {
                    actionListener?.onForceLogout(true)
                }
                tips.visibility = View.GONE
            }
            "USING_NORMAL" -> {
                phase = 4
                tips.visibility = View.GONE
            }
            "INIT_SUCCESS" -> {
                phase = 0
                tips.visibility = View.GONE
            }
            "TIMEOUT" -> {
                // 9 matches no branch of the setter's when, so only the shared steps run: the
                // store is marked not connected and the idle translations apply, since 9 > 4.
                phase = 9
                ToastHelper.show(R.string.connect_fail)
            }
            "BLOCKING" -> {
                tips.visibility = View.VISIBLE
                // Reports the current target progress along with code 1.
                Analytics.instance.report(1, targetProgress)
            }
        }
    }

    /**
     * Only phases 1–3 are deferred. phaseDeferred is set before resetProgress, so the shown
     * percentage and guide stay as they are while ticks and rotation stop.
     */
    fun beginDrag() {
        if (phase in 1..3) {
            phaseDeferred = true
            resetProgress()
            pendingPhase = phase
            savedProgress = progress
        }
    }

    fun applyTranslations() {
        if (layoutFrozen) return

        // -1 and 1–4 take the shifted layout; 0 and anything above 4 take the idle layout.
        if (phase == 0 || phase > 4) {
            binding.contentLayout.translationX = 0f
            binding.infoLayout.translationX = rightOffset
            binding.infoLayout.alpha = 1f
        } else {
            binding.contentLayout.translationX = leftOffset.toFloat()
            binding.infoLayout.translationX = centerOffset
            binding.infoLayout.alpha = 1f
        }
    }

    fun setTargetProgress(progress: Int) {
        targetProgress = progress
    }

    /**
     * Order matters here. pendingReset stops phase 4 from calling showConnected, clearing
     * phaseDeferred lets the setter apply pendingPhase, and rotation restarts before that. If
     * pendingPhase equals the current phase, the setter returns early.
     */
    fun endDrag(update: Boolean = true) {
        if (phaseDeferred) {
            pendingReset = true
            phaseDeferred = false
            animateRotation(true, update)
            phase = pendingPhase
        }
    }

    /**
     * Each call clears any pending disconnect and restarts the tick chain at once. If the rotation
     * is already running, nothing else changes.
     */
    fun animateRotation(isCleanMode: Boolean = false, update: Boolean = true) {
        handler.removeMessages(MSG_TICK)
        handler.removeMessages(MSG_DISCONNECT)
        handler.sendEmptyMessage(MSG_TICK)

        if (rotateAnimator?.isStarted == true) {
            return
        }

        if (isCleanMode) {
            // Clean mode jumps the count to 200 for a deferred phase 4, and with update false
            // lifts it to the target if it is below.
            if (pendingPhase == 4) {
                progress = 200
            }
            if (!update && progress < targetProgress) {
                progress = targetProgress
            }
        } else {
            // The first start resets the text, hides the guide and builds the rotator once: one
            // turn per second, repeating without end.
            binding.progressText.text = "0"
            (binding.guide.drawable as? Animatable)?.stop()
            binding.guide.visibility = View.GONE
            if (rotateAnimator == null) {
                rotateAnimator = ObjectAnimator.ofFloat(binding.loading, "rotation", 0f, 360f).apply {
                    interpolator = ConnectInterpolator()
                    duration = 1000
                    repeatCount = ValueAnimator.INFINITE
                }
            }
            // Starts the interpolator again from progress 0 for a new run.
            if (rotateAnimator?.interpolator is ConnectInterpolator) {
                (rotateAnimator?.interpolator as ConnectInterpolator).setProgress(0)
            }
        }
        rotateAnimator?.start()
    }
}
