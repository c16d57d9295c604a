/*
 * Zero-argument getter that returns one field of the DurationParts in
 * ActivityDetailViewModel.priceInfo, chosen by cause: 0 days, 1 hours, 2 minutes, 3 seconds, any
 * other value millis. Each call reads priceInfo again, so it reflects the latest parts
 * FooterBindingLambda stored.
 */
package app.activity;

import app.dispatch2.DurationParts;

public final class PriceFieldGetter implements pp.a_2 {
    public final ActivityDetailViewModel switching_field;
    public final int cause;

    public PriceFieldGetter(ActivityDetailViewModel activityDetailViewModel, int i) {
        this.cause = i;
        this.switching_field = activityDetailViewModel;
    }

    @Override
    public Object invoke() {
        switch (this.cause) {
            case 0:
                // If priceInfo holds null, the field access throws NullPointerException.
                return ((DurationParts) this.switching_field.priceInfo.getValue()).days;
            case 1:
                return ((DurationParts) this.switching_field.priceInfo.getValue()).hours;
            case 2:
                return ((DurationParts) this.switching_field.priceInfo.getValue()).minutes;
            case 3:
                return ((DurationParts) this.switching_field.priceInfo.getValue()).seconds;
            default:
                return ((DurationParts) this.switching_field.priceInfo.getValue()).millis;
        }
    }
}
