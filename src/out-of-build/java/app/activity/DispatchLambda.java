/*
 * A (composer, flags) lambda that forwards a stored ViewModel and four callbacks to one of two
 * screens in VelmeviaScreensKt. Which screen depends on the constructor used. The page-state form
 * calls PageContent; the function form calls VelmeviaScreen. Both cast the incoming flags and pass
 * m1.r.D(1) instead.
 */
package app.activity;

public final class DispatchLambda implements pp.e_2 {
    public final ActivityDetailViewModel callback;
    /**
     * Holds an o0.u_2 page state or a pp.a_2 callback, depending on inputStream; invoke casts it
     * back to the matching type.
     */
    public final Object owner;
    public final pp.c_2 active;
    public final pp.e_2 ui;
    public final pp.c_2 arrow;
    public final pp.a_2 trigger;
    /**
     * Set to 0 by the page-state constructor and to 1 by the function constructor; invoke switches
     * on it.
     */
    public final int inputStream;

    public DispatchLambda(ActivityDetailViewModel activityDetailViewModel, o0.u_2 pageState, pp.c_2 function1, pp.e_2 function2, pp.c_2 function12, pp.a_2 function0, int i) {
        this.inputStream = 0;
        this.callback = activityDetailViewModel;
        this.owner = pageState;
        this.active = function1;
        this.ui = function2;
        this.arrow = function12;
        this.trigger = function0;
    }

    /**
     * Variant 1 keeps function02 in owner and passes it last to VelmeviaScreen. function0 goes in
     * second.
     */
    public DispatchLambda(ActivityDetailViewModel activityDetailViewModel, pp.a_2 function0, pp.c_2 function1, pp.e_2 function2, pp.c_2 function12, pp.a_2 function02, int i) {
        this.inputStream = 1;
        this.callback = activityDetailViewModel;
        this.trigger = function0;
        this.active = function1;
        this.ui = function2;
        this.arrow = function12;
        this.owner = function02;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        int i = this.inputStream;
        Object obj2 = this.owner;
        m1.q composer2 = (m1.q) obj;
        switch (i) {
            case 0:
                o0.u_2 pageState = (o0.u_2) obj2;
                ((Number) changed).intValue();
                int invalid4 = m1.r.D(1);
                VelmeviaScreensKt.PageContent(this.callback, pageState, this.active, this.ui, this.arrow, this.trigger, composer2, invalid4);
                return ap.q.a;
            default:
                pp.a_2 cause = (pp.a_2) obj2;
                ((Number) changed).intValue();
                int invalid5 = m1.r.D(1);
                // In this form, trigger (the constructor's second argument) goes second and owner
                // (its last function) goes last.
                VelmeviaScreensKt.VelmeviaScreen(this.callback, this.trigger, this.active, this.ui, this.arrow, cause, composer2, invalid5);
                return ap.q.a;
        }
    }
}
