/*
 * Re-invokes RewardAdUi.AdRewardOverlay with the modifier and the two integers captured at
 * construction, so the overlay can be called again with the same inputs.
 */
package app.home2;

import ap.Unit;

import app.util3.RewardAdUi;

import app.ui.dispatch.Modifier;

import pp.Function2;

// Restart lambda of AdRewardOverlay
public final class DelegateLambda implements Function2 {
    public final Modifier modifier;
    public final int padding;
    public final int changed;

    public DelegateLambda(Modifier modifier, int i, int i2, int i3) {
        this.modifier = modifier;
        this.padding = i;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m1.q composer = (m1.q) obj;
        // The flags handed on come from m1.r.D(1), not from the invoke arguments.
        int updatedFlags = m1.r.D(1);
        RewardAdUi.AdRewardOverlay(this.modifier, this.padding, this.changed, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
