/*
 * A (composer, flags) lambda that hands the stored coupon loader, unfreeze state, three strings
 * and nine callbacks to DetailScreens.ProfileContent. It casts the incoming flags and passes
 * m1.r.D(73) instead, the same value on every call.
 */
package app.nav;

import app.balance4.UnfreezeState;
import app.message.CouponCountLoader;

import app.runtime.changes.q;

public final class DetailContentLambda implements pp.e_2 {
    public final CouponCountLoader action;
    public final UnfreezeState cause;

    public final String background;

    public final String description;

    public final pp.a_2 dialogAction;

    public final pp.a_2 dialogDismiss;

    public final pp.a_2 error;

    public final pp.a_2 errorMsg;

    public final pp.a_2 event;
    public final String extendedInfo;

    public final pp.a_2 scope;

    public final pp.a_2 success;
    public final pp.a_2 trigger;
    public final pp.a_2 confirm;

    /**
     * The field names do not follow the parameters: str becomes extendedInfo, str2 becomes
     * background, function0 becomes errorMsg, and so on. What counts is position. invoke passes
     * the strings and the callbacks in the same order as these parameters, so the k-th function
     * argument reaches the k-th callback slot of ProfileContent.
     */
    public DetailContentLambda(CouponCountLoader couponCountLoader, UnfreezeState unfreezeState, String str, String str2, String str3, pp.a_2 function0, pp.a_2 function02, pp.a_2 function03, pp.a_2 function04, pp.a_2 function05, pp.a_2 function06, pp.a_2 function07, pp.a_2 function08, pp.a_2 function09, int i) {
        this.action = couponCountLoader;
        this.cause = unfreezeState;
        this.extendedInfo = str;
        this.background = str2;
        this.description = str3;
        this.errorMsg = function0;
        this.trigger = function02;
        this.event = function03;
        this.scope = function04;
        this.error = function05;
        this.success = function06;
        this.dialogDismiss = function07;
        this.confirm = function08;
        this.dialogAction = function09;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        q composer = (q) obj;
        ((Number) obj2).intValue();
        int intValue = m1.r.D(73);
        DetailScreens.ProfileContent(this.action, this.cause, this.extendedInfo, this.background, this.description, this.errorMsg, this.trigger, this.event, this.scope, this.error, this.success, this.dialogDismiss, this.confirm, this.dialogAction, composer, intValue);
        return ap.q.a;
    }
}
