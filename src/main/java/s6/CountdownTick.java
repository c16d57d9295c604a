package s6;

import android.os.SystemClock;

import com.galviza.gcd.sdk.ui.view.VerifyCodeView;

/**
 * One tick of the verify-code countdown: shows the whole seconds left on both send buttons and
 * ticks again in 500 ms; when the time is up both buttons offer to resend.
 */
public final class CountdownTick implements Runnable {
    public final VerifyCodeView.CountdownTimer timer;

    public CountdownTick(VerifyCodeView.CountdownTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        long left = timer.endTime - SystemClock.elapsedRealtime();
        if (left > 0) {
            int seconds = (int) ((left + 999) / 1000);
            timer.showVoiceCountdown(seconds);
            timer.showSmsCountdown(seconds);
            timer.handler.postDelayed(this, 500L);
        } else {
            timer.showResendVoice();
            timer.showResendSms();
        }
    }
}
