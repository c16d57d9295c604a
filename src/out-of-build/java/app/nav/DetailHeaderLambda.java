/*
 * A (composer, flags) lambda that hands the stored coupon loader, a string and eight callbacks to
 * DetailScreens.MenuSection, in constructor order. The flags come from the stored int rather than
 * from the incoming value.
 */
package app.nav;

import app.message.CouponCountLoader;

import app.runtime.changes.q;

public final class DetailHeaderLambda implements pp.e_2 {
    public final CouponCountLoader scope;
    public final String cause;

    public final pp.a_2 trigger;

    public final pp.a_2 error;

    public final pp.a_2 event;
    public final int background;

    public final pp.a_2 action;

    public final pp.a_2 success;

    public final pp.a_2 description;

    public final pp.a_2 value;

    public final pp.a_2 errorMsg;

    /**
     * The eight functions are stored under loosely matching names, but invoke passes them in this
     * parameter order, function0 through function08.
     */
    public DetailHeaderLambda(CouponCountLoader couponCountLoader, String str, pp.a_2 function0, pp.a_2 function02, pp.a_2 function03, pp.a_2 function04, pp.a_2 function05, pp.a_2 function06, pp.a_2 function07, pp.a_2 function08, int cause) {
        this.scope = couponCountLoader;
        this.cause = str;
        this.action = function0;
        this.trigger = function02;
        this.error = function03;
        this.event = function04;
        this.success = function05;
        this.errorMsg = function06;
        this.description = function07;
        this.value = function08;
        this.background = cause;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        q composer2 = (q) composer;
        ((Number) obj).intValue();
        // Bit 0 is always set on top of the stored value. Example: background 0 passes m1.r.D(1),
        // and background 6 passes m1.r.D(7).
        int intValue = m1.r.D(background | 1);
        DetailScreens.MenuSection(this.scope, this.cause, this.action, this.trigger, this.error, this.event, this.success, this.errorMsg, this.description, this.value, composer2, intValue);
        return ap.q.a;
    }
}
