/*
 * Click handler for a coin popup. Each click builds a new RewardClaimCoroutine from the task, the
 * activity and the owner, and passes it to z_2.z together with a scope obtained from the owner. It
 * then records a pop click with the labels coins and open.
 */
package app.traffic;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.w0_2;
import androidx.lifecycle.x_2;

import app.ui.compose.z_2;

import com.welnorix.geniex.core.api.response.TrafficConsumeResponse;

import app.overlay.EventTracker;

public final class CoinClickListener implements View.OnClickListener {
    public final x_2 owner;
    public final TrafficConsumeResponse.Task task;
    public final Activity activity;

    public CoinClickListener(x_2 owner, TrafficConsumeResponse.Task task, Activity activity) {
        this.owner = owner;
        this.task = task;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Reads the owner once so that the scope lookup and the coroutine both get the same
        // instance.
        x_2 owner = this.owner;
        z_2.z(w0_2.g(owner), null, null, new RewardClaimCoroutine(this.task, this.activity, owner, null), 3);
        EventTracker.INSTANCE.trackPopClick("coins", "open");
    }
}
