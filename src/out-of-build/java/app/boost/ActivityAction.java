/*
 * Wraps two BoostMainActivity reactions in one single-argument function, chosen by kind at
 * construction. Kind 0 ignores the argument and calls onStatusChanged. Any other kind reads the
 * argument as an Integer state. Every path returns the same result object.
 */
package app.boost;

import androidx.lifecycle.d1_2;
import androidx.viewpager2.widget.ViewPager2;

import ap.Unit;

import com.welnorix.tools.boost.BoostMainActivity;

import pp.Function1;

public final class ActivityAction implements Function1 {
    public final int kind;
    public final BoostMainActivity activity;

    public ActivityAction(BoostMainActivity a, int k) {
        this.kind = k;
        this.activity = a;
    }

    @Override
    public final Object invoke(Object arg) {
        int k = this.kind;
        Unit result = Unit.a;
        BoostMainActivity a = this.activity;
        switch (k) {
            case 0 -> {
                BoostMainActivity.onStatusChanged(a);
                return result;
            }
            default -> {
                // State 3 moves the pager to its second page.
                Integer position = (Integer) arg;
                if (position != null && position.intValue() == 3) {
                    d1_2 sr = a.binding;
                    // If the binding or its pager is null, the call does nothing and still returns
                    // normally.
                    if (sr != null) {
                        ViewPager2 vp = (ViewPager2) sr.d;
                        if (vp != null) {
                            vp.e(1, true);
                        }
                    }
                }
                return result;
            }
        }
    }
}
