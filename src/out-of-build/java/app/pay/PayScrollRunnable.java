/*
 * A Runnable that moves the pay binding's NestedScrollView. Kind 0 targets the origin and any
 * other kind targets the height of the first child. Each branch passes the target offset minus the
 * current scroll offset.
 */
package app.pay;

import androidx.core.widget.NestedScrollView;

import com.welnorix.velmevia.pay.PayActivity;

import databinding.PayBinding;

/** Scrolls the pay screen to the top (kind 0) or to the bottom of its content. */
public final class PayScrollRunnable implements Runnable {
    public final int kind;
    public final PayBinding binding;

    public PayScrollRunnable(PayBinding payBinding, int i) {
        this.kind = i;
        this.binding = payBinding;
    }

    @Override
    public final void run() {
        int i = this.kind;
        PayBinding payBinding = this.binding;
        switch (i) {
            case 0: {
                int defaultIndex = PayActivity.DEFAULT_INDEX;
                NestedScrollView nestedScrollView = payBinding.scrollView;
                // With the scroll at (0, 300), the arguments are 0 and -300, which is the distance
                // back to the top.
                nestedScrollView.v(0 - nestedScrollView.getScrollX(), 0 - nestedScrollView.getScrollY(), false);
                return;
            }
            default: {
                int defaultIndex = PayActivity.DEFAULT_INDEX;
                NestedScrollView nestedScrollView2 = payBinding.scrollView;
                // This needs a first child: getChildAt(0) returns null when there is none, and
                // getHeight then throws. With a child 1200 high and the scroll at 400, the
                // vertical argument is 800.
                int height = nestedScrollView2.getChildAt(0).getHeight();
                nestedScrollView2.v(0 - nestedScrollView2.getScrollX(), height - nestedScrollView2.getScrollY(), false);
                return;
            }
        }
    }
}
