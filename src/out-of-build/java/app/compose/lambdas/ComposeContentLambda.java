package app.compose.lambdas;

import l0.r0_2;

/**
 * This overload always selects mode 2. changedFlags is not used. The byte overload exists only to
 * take an explicit mode.
 */
public final class ComposeContentLambda implements pp.e_2 {
    public final int mode;
    public final u1.d_2 content;

    public ComposeContentLambda(u1.d_2 c, int changedFlags) {
        mode = 2;
        content = c;
    }

    /**
     * marker only tells this overload apart from the other one. Its value is never read.
     */
    public ComposeContentLambda(u1.d_2 c, int mode, byte marker) {
        this.mode = mode;
        content = c;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Object result;
        int mode = this.mode;

        m1.q composer = (m1.q) composerObj;
        Integer changed = (Integer) changedObj;
        switch (mode) {
            case 0:
                int i = changed;
                // Content runs only when the low two bits of changed are not 2. For example, 2
                // skips it and calls R(), while 3 runs it.
                if (composer.O(i & 1, (i & 3) != 2)) {
                    // Mode 0 calls content with a changed value of 0.
                    Integer zero = 0;
                    this.content.invoke(composer, zero);
                } else {
                    composer.R();
                }
                result = ap.q.a;
                break;
            case 1:
                int i2 = changed;
                if (composer.O(i2 & 1, (i2 & 3) != 2)) {
                    Integer six = 6;
                    // Mode 1 calls content with r0_2.a as an extra first argument and a fixed
                    // changed value of 6.
                    this.content.invoke(r0_2.a, composer, six);
                } else {
                    composer.R();
                }
                result = ap.q.a;
                break;
            default:
                changed.getClass();
                int i4 = m1.r.D(7);
                p0.k_2.c(this.content, composer, i4);
                result = ap.q.a;
                break;
        }
        return result;
    }

}
