/*
 * Mutable holder of a page index, a direction, scale, translation, offset and two alpha ratios,
 * plus a FlipperLayout reference. Only the two alpha ratios have accessor methods; everything else
 * is read and written through public fields.
 */
package app.flipper;

import com.transsion.widgetslib.flipper.FlipperLayout;

import app.ui.wrapper.l_2;

public final class FlipperAnimationParams implements l_2 {
    /**
     * Boxed, so it may be null when no page is set; unboxing it while null throws
     * NullPointerException.
     */
    public Integer pageIndex;
    public int direction;
    public float scale;
    public float translation;
    public float offset;
    public float alphaRatio;
    public float alphaPageOutRatio;
    public FlipperLayout flipper;

    public final float getAlphaPageOutRatio$widgetsLib_release() {
        return this.alphaPageOutRatio;
    }

    public final float getAlphaRatio$widgetsLib_release() {
        return this.alphaRatio;
    }

    public final void setAlphaPageOutRatio$widgetsLib_release(float alphaPageOutRatio) {
        this.alphaPageOutRatio = alphaPageOutRatio;
    }

    public final void setAlphaRatio$widgetsLib_release(float alphaRatio) {
        this.alphaRatio = alphaRatio;
    }
}
