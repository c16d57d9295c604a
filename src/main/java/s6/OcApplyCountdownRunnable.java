package s6;

import android.widget.TextView;

import com.galviza.gcd.sdk.R;
import com.galviza.gcd.sdk.ui._page.OcApplyResultActivity;

/**
 * One second of the close countdown of the result screen: shows the seconds left, and at zero
 * closes the screen as its buttons do.
 */
public final class OcApplyCountdownRunnable implements Runnable {
    public final OcApplyResultActivity activity;

    public OcApplyCountdownRunnable(OcApplyResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdown--;
        if (activity.countdown <= 0) {
            OcApplyResultActivity.finishWithBroadcast(activity, "oc_active_finish");
            return;
        }
        String text = activity.getString(R.string.close_countdown, activity.countdown);
        ((TextView) activity.findCachedView(R.id.counter_tv)).setText(text);
        ((TextView) activity.findCachedView(R.id.failed_counter_tv)).setText(text);
        activity.countdownHandler.postDelayed(this, 1000L);
    }
}
