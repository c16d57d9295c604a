/*
 * Drives the payment countdown of PollingPaymentResultFragment every 500 ms against endTimeMillis
 * on the elapsedRealtime clock. While at least half a second remains, it shows the whole seconds
 * left and reposts itself on the fragment's handler. Once less than 500 ms remains, it stops
 * rescheduling. If polling is still on, it turns polling off and sends one final payment-result
 * query with endFlag set, answered through PaymentQueryListener.
 */
package com.galviza.gcd.sdk;

import android.os.SystemClock;

import com.galviza.gcd.sdk.config.ConfigCenter;
import com.galviza.gcd.sdk.http.HttpV2Api;
import com.galviza.gcd.sdk.http.req.QueryPaymentResultV2Req;
import com.galviza.gcd.sdk.ui.view.TransactionCountdownView;

/**
 * Schedule task show payment countdown.
 */
public final class PaymentCountdownTask implements Runnable {

    public final PollingPaymentResultFragment countdown;

    public PaymentCountdownTask(PollingPaymentResultFragment countdown) {
        this.countdown = countdown;
    }

    @Override
    public void run() {

        // elapsedRealtime does not jump when the wall clock is changed, so endTimeMillis must be
        // taken from this same clock.
        long currentMills = SystemClock.elapsedRealtime();
        long remainMills = countdown.endTimeMillis - currentMills;
        if (remainMills < 500) {
            // Polling is cleared before the query is sent, so a later run after the deadline sends
            // no second final query.
            if (countdown.polling) {
                countdown.polling = false;
                QueryPaymentResultV2Req req = new QueryPaymentResultV2Req();
                req.orderNo = ConfigCenter.get().orderNo;
                req.payToken = ConfigCenter.get().payToken;
                req.endFlag = true;
                HttpV2Api.queryPaymentResult(req, new PaymentQueryListener(countdown));
            }
            return;
        }

        TransactionCountdownView countdownView = countdown.countdownView;
        if (countdownView != null) {
            // Integer division truncates, so 4900 ms left shows 4.
            int remainSeconds = (int) (remainMills / 1000);
            countdownView.setCurrentCountDown(remainSeconds);
        }

        countdown.handler.postDelayed(this, 500);
    }


}
