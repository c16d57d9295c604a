/*
 * Routes taps on the floating ball's buttons, with one listener per button and the action code
 * fixed at construction deciding what a tap does. Code 0 dismisses the ball and records nothing.
 * Every other code opens an in-app deep link through the ball and then records a click under a
 * fixed label. Code 1 picks its link at tap time from the current NetworkState, codes 2 and 3 open
 * fixed pages, and any other value opens the mall.
 */
package app.floating;

import android.view.View;

import com.welnorix.geniex.floating.FloatingBall;

import app.overlay.EventTracker;
import app.overlay.NetworkState;

public final class FloatingBallClickListener implements View.OnClickListener {
    // Selects which floating ball button this listener handles.
    public final int action;
    public final FloatingBall ball;

    public FloatingBallClickListener(FloatingBall floatingBall, int action) {
        this.action = action;
        this.ball = floatingBall;
    }

    @Override
    public final void onClick(View view) {
        FloatingBall floatingBall;
        String link;
        switch (this.action) {
            case 0:
                this.ball.dismiss(true);
                return;
            case 1:
                FloatingBall switchTarget = this.ball;
                // The link is chosen on each tap, so the same button sends stopvsim while
                // isVsimActive is true and start otherwise. It is tracked as "Switch" either way.
                if (NetworkState.isVsimActive()) {
                    link = "geniex://app?command=stopvsim";
                } else {
                    link = "geniex://app?command=start";
                }
                switchTarget.openDeepLink(link);
                EventTracker.INSTANCE.trackFloatBallClick("Switch");
                return;
            case 2:
                floatingBall = this.ball;
                floatingBall.openDeepLink("geniex://app/dataPlan");
                EventTracker.INSTANCE.trackFloatBallClick("DataPlan");
                return;
            case 3:
                floatingBall = this.ball;
                floatingBall.openDeepLink("geniex://app/appBundle");
                EventTracker.INSTANCE.trackFloatBallClick("AppPlan");
                return;
            // Any code outside 0 to 3, including negative values, ends up here and opens the mall
            // link.
            default:
                floatingBall = this.ball;
                floatingBall.openDeepLink("geniex://app/mall");
                EventTracker.INSTANCE.trackFloatBallClick("Mall");
                return;
        }
    }
}
