/*
 * Adapts stored arguments into a two-argument callback that draws one of two rows. invoke casts
 * its first argument to q, ignores the second, casts content back to the type its constructor
 * took, and calls the matching renderer with flags, arg, content and r.D(changed | 1), then
 * returns ap.q.a. All fields are final and set once, so every invoke repeats the same call.
 */
package ads.events;

import app.freedata.ui.RedeemScreen;
import app.points.FreeDataViewModel;

import app.runtime.changes.q;
import m1.r;

/**
 * The constructor overload fixes $id. A kotlin.jvm.functions.Function0 content gives 0, the remaining ads row, and a
 * FreeDataViewModel gives 1, the recommended SKU row.
 */
public final class WrappedContent implements kotlin.jvm.functions.Function2 {

    public final int $id;
    public final int flags;
    public final int arg;
    /**
     * Held as Object, so its real type must match $id, or the cast in invoke throws
     * ClassCastException.
     */
    public final Object content;
    public final int changed;

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.$id) {
            case 0:
                kotlin.jvm.functions.Function0 p02 = (kotlin.jvm.functions.Function0) content;
                q p12 = (q) p0;
                // changed | 1 forces the low bit before r.D. For example, 6 becomes 7.
                int _i = r.D(changed | 1);
                AdRewardScreens.showRemainingAds(flags, arg, p02, p12, _i);
                return ap.q.a;
            // Any $id other than 0 lands here, though the constructors only ever set 1.
            default:
                FreeDataViewModel viewModel = (FreeDataViewModel) content;
                q p13 = (q) p0;
                int _i3 = r.D(changed | 1);
                RedeemScreen.recommendedSkuRow(flags, arg, viewModel, p13, _i3);
                return ap.q.a;
        }
    }

    public WrappedContent(int i, int i2, kotlin.jvm.functions.Function0 function0, int i3) {
        this.$id = 0;
        this.flags = i;
        this.arg = i2;
        this.content = function0;
        this.changed = i3;
    }

    public WrappedContent(int i, int i2, FreeDataViewModel freeDataViewModel, int i3) {
        this.$id = 1;
        this.flags = i;
        this.arg = i2;
        this.content = freeDataViewModel;
        this.changed = i3;
    }
}
