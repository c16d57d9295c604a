/*
 * A Function2 called with a composer and an Integer. It makes one draw call picked by kind and
 * passes the stored state and offset to it unchanged, along with the composer.
 */
package app.ixnolix.screen;

import app.netspeed.NetSpeedComposables;

import app.ui.dispatch.r;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.runtime.changes.q;

/**
 * Draws one decorative layer chosen by kind. Kinds 0 to 3 come from IxnoLixScreen. Kinds 4 to 8,
 * and any other value, come from NetSpeedComposables.
 */
public final class IxnoLixTransitionContent implements Function2 {
    public final int kind;
    /**
     * Every draw call gets this as its second argument; this class never changes it.
     */
    public final float offset;
    public final r state;

    /**
     * The third int argument is not stored; the fourth one is the kind.
     */
    public IxnoLixTransitionContent(r modifier2, float f, int i, int i2) {
        this.kind = i2;
        this.state = modifier2;
        this.offset = f;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        q composer = (q) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                IxnoLixScreen.drawStarsAndSnow(this.state, this.offset, composer, m1.r.D(1));
                break;
            case 1:
                IxnoLixScreen.drawCpuIcon(this.state, this.offset, composer, m1.r.D(1));
                break;
            case 2:
                IxnoLixScreen.drawWaveDash(this.state, this.offset, composer, m1.r.D(1));
                break;
            case 3:
                IxnoLixScreen.drawBottomLights(this.state, this.offset, composer, m1.r.D(1));
                break;
            case 4:
                NetSpeedComposables.drawSixLights(this.state, this.offset, composer, m1.r.D(1));
                break;
            case 5:
                NetSpeedComposables.drawTopArc(this.state, this.offset, composer, m1.r.D(1));
                break;
            case 6:
                NetSpeedComposables.drawTripleArrow(this.state, this.offset, composer, m1.r.D(1));
                break;
            case 7:
                NetSpeedComposables.drawTwinArc(this.state, this.offset, composer, m1.r.D(1));
                break;
            case 8:
                NetSpeedComposables.drawMelodyLight(this.state, this.offset, composer, m1.r.D(1));
                break;
            // Kind 9 and anything outside 0 to 8, including negative values, draw the center halo.
            default:
                NetSpeedComposables.drawCenterHalo(this.state, this.offset, composer, m1.r.D(1));
                break;
        }
        // Every branch breaks to this one return, so each invocation makes exactly one draw call.
        return unit;
    }
}
