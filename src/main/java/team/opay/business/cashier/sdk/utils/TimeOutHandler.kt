/*
 * Runs one shared 30-second countdown that logs every second and calls the latest stored callback
 * when it finishes. start() stores the callback and restarts the timer from the full 30 seconds. A
 * counter lets only its first two calls through until clear() resets it. cancel() stops the timer
 * but leaves the counter and the callback as they were.
 */
package team.opay.business.cashier.sdk.utils

import android.os.CountDownTimer
import android.util.Log
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

object TimeOutHandler {
    private var SECONDSINFUTURE = TimeUnit.SECONDS.toMillis(30)//总时长
    private var COUNTDOWNINTERVAL = TimeUnit.SECONDS.toMillis(1)//倒计时间隔时间
    private var atomicInteger = AtomicInteger(0)
    var callback: (() -> Unit)? = null
    private val countDownTimer = object : CountDownTimer(SECONDSINFUTURE, COUNTDOWNINTERVAL) {
        override fun onFinish() {
            callback?.invoke()
        }

        override fun onTick(millisUntilFinished: Long) {
            Log.d("@@@xyz", "start::" + TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished))
        }
    }

    fun cancel() {
        try {
            countDownTimer.cancel()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
        Log.d("@@@xyz", "cancel")
    }

    fun clear() = atomicInteger.set(0)
    fun getCount(): Int {
        return atomicInteger.get()
    }
    fun start(cb: () -> Unit) {
        // getAndIncrement returns the old value, so counts 0 and 1 pass and every later call is
        // ignored, while the counter keeps growing.
        if (atomicInteger.getAndIncrement() >= 2) return
        callback = cb
        try {
            countDownTimer.cancel()
            countDownTimer.start()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
        Log.d("@@@xyz", "start")

    }
}
