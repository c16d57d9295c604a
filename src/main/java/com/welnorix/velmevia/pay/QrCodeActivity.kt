/*
 * Shows a QR code for a payment URL and checks whether the order has been paid, opening the result
 * screen once it has. onCreate reads url, orderNo and balance from the extras. Only when both url
 * and orderNo are non-empty does it start QR generation and observe viewModel.store, and each
 * emission re-arms a delayed handler message. Each message stamps lastRefreshTime and runs
 * loadCode, which calls isPaid on the IO dispatcher and navigates on the main thread. A further
 * check is scheduled when store emits or on resume, and onPause cancels the pending one.
 */
package com.welnorix.velmevia.pay

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.welnorix.velmevia.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.pay.PayStoreHolder
import app.pay.QrCodeScreenContent
import app.pay.generateQrCode
import app.pay.isPaid
import app.support.SupportNavigator

/**
 * qr code display
 */
class QrCodeActivity: BaseActivity() {

    companion object {
        /** The flag value the compiled screen content reads (unused there). */
        const val DEFAULT_INT = 0
    }

    /**
     * A value of 0 means no check has run yet, and onResume then waits a full interval.
     */
    private var lastRefreshTime: Long = 0//last refresh timestamp
    private var pollTimestamp: Long = 0
    private var refreshIntervalMs: Long = 3000//refresh interval 3S
    private var isBalance = false//is balance pay
    private var isPaused: Boolean = false
    private var webUrl = ""
    private var orderNo = ""
    val viewModel: PayStoreHolder by viewModels()
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Only message code 0xC8 triggers a check; any other message is ignored.
            if (msg.what == 0xC8) {
                lastRefreshTime = System.currentTimeMillis()
                loadCode(webUrl)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            QrCodeScreenContent(this, 0).invoke(currentComposer, 0)
        }
        intent.extras?.let {
            webUrl = it.getString("url") ?: ""
            // When the extra is missing, orderNo keeps its current value, which starts as empty.
            orderNo = it.getString("orderNo") ?: orderNo
            isBalance = it.getBoolean("balance")
            if (!TextUtils.isEmpty(webUrl) && !TextUtils.isEmpty(orderNo)) {
                viewModel.store.observe(this) {
                    // Removing the message before sending keeps at most one check pending and
                    // restarts the 3000 ms wait on each emission.
                    handler.removeMessages(0xC8)
                    handler.sendEmptyMessageDelayed(0xC8, refreshIntervalMs)
                }
                val content = webUrl
                viewModel.viewModelScope.launch {
                    viewModel.generateQrCode(content)
                }
            }
        }
    }

    private fun loadCode(url: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            if (viewModel.isPaid(orderNo, url)) {
                // The isFinishing check stops a check that completes after the activity began
                // finishing from opening the result screen.
                withContext(Dispatchers.Main) { if (!isFinishing) navigateToResult() }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        handler.removeMessages(0xC8)
    }

    override fun onResume() {
        super.onResume()
        val currentTimeMillis = System.currentTimeMillis()
        // Example: last check at 10000 ms and resume at 11000 ms gives an elapsed time of 1000 <
        // 3000, so the delay is 2000. Resume at 14000 ms gives 0, an immediate check. No earlier
        // check gives 3000.
        val delay = if (lastRefreshTime <= 0L) refreshIntervalMs
            else if (currentTimeMillis - lastRefreshTime < refreshIntervalMs) refreshIntervalMs - (currentTimeMillis - lastRefreshTime)
            else 0L
        handler.removeMessages(0xC8)
        handler.sendEmptyMessageDelayed(0xC8, delay)
    }

    private fun navigateToResult() {
        // Uses the same route extra and the same "/gotti/pay/result" fallback as the web payment
        // page.
        val resultRoute = intent.getStringExtra("payResultRoute")?.takeIf { it.isNotEmpty() } ?: "/gotti/pay/result"
        val app = SupportNavigator.app
        val route = SupportNavigator.map[resultRoute] ?: throw IllegalArgumentException("path not found")
        val intent = Intent(app, route).apply {
            putExtra("orderNo", orderNo)
            // The "scan" pay style tells the result screen the payment came from this QR page.
            putExtra("payStyle", "scan")//scan code pay
        }
        // A failed start is ignored, and the activity still finishes.
        try {
            startActivity(intent)
        } catch (t: Throwable) {

        }
        finish()
    }

}
