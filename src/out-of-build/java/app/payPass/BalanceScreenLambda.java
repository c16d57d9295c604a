/*
 * Forwards its seven stored constructor values to PinResetScreensKt.PinDot, together with the
 * first argument cast to m1.q. The second argument is unboxed but otherwise ignored.
 */
package app.payPass;

public final class BalanceScreenLambda implements pp.e_2 {
    public final b2.r source;
    public final long startTime;
    public final long endTime;
    public final boolean enabled;
    public final int count;
    public final long delayMs;
    public final int flags;

    public BalanceScreenLambda(b2.r modifier, long startTime, long endTime, boolean enabled, int count, long delayMs, int flags) {
        this.source = modifier;
        this.startTime = startTime;
        this.endTime = endTime;
        this.enabled = enabled;
        this.count = count;
        this.delayMs = delayMs;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m1.q composer = (m1.q) obj;
        ((Integer) obj2).intValue();
        // flags has its lowest bit set before m1.r.D receives it, so flags 4 arrives as 5 and
        // flags 5 stays 5.
        PinResetScreensKt.PinDot(source, startTime, endTime, enabled, count, delayMs, composer, m1.r.D(flags | 1));
        return ap.q.a;
    }
}
