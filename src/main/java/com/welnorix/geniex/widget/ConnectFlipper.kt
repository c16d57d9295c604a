/*
 * Cycles a status line through a pool of string resources by alternating two child TextViews, with
 * one sliding up into view while the other slides out. start() resets the position and calls
 * cycle(), which flips once and, while running is true, reposts tickRunnable so that cycle() runs
 * again every intervalMs. flipText() picks the string, animates both views and swaps their roles.
 * stopWithText() and detaching from the window clear running and drop the pending tick, which ends
 * the chain.
 */
package com.welnorix.geniex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.TextView

import com.welnorix.geniex.R

import kotlin.random.Random

/**
 * 「連接中」狀態文字的循環翻頁動畫。
 *
 * 啟動時從第 0 句開始，每隔 [intervalMs] 顯示下一句；超出訊息池後，
 * 改從 [cycleStart]（含）到最後一句之間隨機挑一句。
 *
 * 進場為「由下往上滑入＋淡入」，出場為「向上滑出＋淡出」，持續 680ms。
 *
 * 背後是兩個子 TextView 輪流進/出場。
 */
class ConnectFlipper(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    // 連接訊息池，第 0 句是開場
    private val messageIds: Array<Int> = arrayOf(
        R.string.connecting_1,
        R.string.connecting_2,
        R.string.connecting_3,
        R.string.connecting_4,
        R.string.connecting_5,
        R.string.connecting_6,
        R.string.connecting_7
    )
    // index：下一句要顯示的訊息位置。start() 會重設成 0
    private var index = 0
    // setText() 寫入的 TextView；每次翻頁後指向剛顯示的那個
    private var firstView: TextView? = null
    // 存放即將隱藏的 TextView 本體
    private var hiddenView: TextView? = null
    // 存放下一個要顯示的 TextView 本體，初始為第 0 個子 View
    private var visibleView: TextView? = null
    /**
     * Gates the repost chain: tickRunnable and cycle() only carry on while this is true.
     */
    private var running = false
    // cycleStart：超出訊息池後，從此索引（含）到最後一句之間隨機挑選
    private val cycleStart = 2
    // 每句之間的間隔（毫秒）
    private var intervalMs = 3000L

    // 進場／出場動畫
    private var enterAnimation: Animation? = null
    private var exitAnimation: Animation? = null
    // 每 intervalMs 觸發一次翻頁，運行中才繼續
    private val tickRunnable = object: Runnable  {
        override fun run() {
            if (running) cycle()
        }
    }

    fun start(){
        // Drops any pending tick so that a repeated start() does not leave two chains posting.
        removeCallbacks(tickRunnable)
        running = true
        index = 0
        cycle()
    }

    fun stopWithText(textRes: Int) {
        // 停止循環並固定顯示 textRes。
        setText(textRes)
        if (running) {
            running = false
            removeCallbacks(tickRunnable)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 離開畫面後停止 Callback
        running = false
        removeCallbacks(tickRunnable)
    }

    fun cycle() {
        flipText()
        // Flips first and then schedules the next tick, so stopping between ticks ends the loop at
        // the next check.
        if (running) postDelayed(tickRunnable,intervalMs) else removeCallbacks(tickRunnable)
    }

    fun flipText() {
        // 第 1 個子 View 先作為隱藏的一方，第 0 個作為要顯示的一方
        if (firstView == null) {
            firstView = getChildAt(1) as? TextView
            hiddenView = firstView
            visibleView = getChildAt(0) as? TextView
        }

        // 動畫只建一次
        if (enterAnimation == null && height > 0) {
            enterAnimation = AnimationSet(true).apply {
                duration = 680
                addAnimation(TranslateAnimation(0f, 0f, height.toFloat(), 0f)) // 由下往上滑入
                addAnimation(AlphaAnimation(0f,1f)) // 淡入
            }
        }

        if (exitAnimation == null && height > 0) {
            exitAnimation = AnimationSet(true).apply {
                duration = 680
                addAnimation(TranslateAnimation(0f, 0f, 0f, -height.toFloat()))
                addAnimation(AlphaAnimation(1f, 0f))
            }
        }

        var i = index
        val pool = messageIds
        // Past the end of the pool, a random index from cycleStart to the last message is used.
        // For example, with 7 messages a pick of 4 sets index to 5, so 5 and 6 follow in order
        // before another random pick.
        if (i >= pool.size) i = Random.nextInt(cycleStart, pool.size)

        // 更新即將顯示的 TextView
        (visibleView)?.setText(pool[i])
        index = i + 1
        enterAnimation?.let { (visibleView)?.startAnimation(it) }
        exitAnimation?.let { (hiddenView)?.startAnimation(it) }
        visibleView?.visibility = View.VISIBLE
        hiddenView?.visibility = View.GONE

        // 交換兩個 TextView 的角色
        firstView = visibleView
        visibleView = hiddenView
        hiddenView = firstView
    }

    private fun setText(text: Int){
        // 固定顯示 text 指定的字串資源。
        if (firstView == null) {
            firstView = getChildAt(1) as? TextView
            hiddenView = firstView
            visibleView = getChildAt(0) as? TextView
        }

        // Only changes the text: no animation runs and visibility is left as it is.
        firstView?.setText(text)
    }
}
