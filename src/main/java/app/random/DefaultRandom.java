/*
 * Forwards the generator operations to AbstractRandom.implementation, the source chosen when
 * AbstractRandom loads, so the shared DEFAULT instance draws from it.
 */
package app.random;

import java.io.Serializable;

public final class DefaultRandom extends AbstractRandom implements Serializable {
    @Override // app.random.AbstractRandom
    public final double nextDoubleInRange(double from, double until) {
        throw null;
    }

    @Override // app.random.AbstractRandom
    public final int nextBits(int bitCount) {
        // Each call reads the static implementation, so every DEFAULT user shares one underlying
        // source.
        return AbstractRandom.implementation.nextBits(bitCount);
    }

    @Override // app.random.AbstractRandom
    public final double nextDouble2() {
        return AbstractRandom.implementation.nextDouble2();
    }

    @Override // app.random.AbstractRandom
    public final int nextIntInRange(int from, int until) {
        // Range methods are forwarded whole, so the implementation's own range logic runs instead
        // of this class's inherited logic.
        return AbstractRandom.implementation.nextIntInRange(from, until);
    }

    @Override // app.random.AbstractRandom
    public final int nextInt2() {
        return AbstractRandom.implementation.nextInt2();
    }

    @Override // app.random.AbstractRandom
    public final long nextLongBounded(long until) {
        return AbstractRandom.implementation.nextLongBounded(until);
    }

    @Override // app.random.AbstractRandom
    public final long nextLong2() {
        return AbstractRandom.implementation.nextLong2();
    }

    @Override // app.random.AbstractRandom
    public final long nextLongUntil(long until) {
        throw null;
    }

    public DefaultRandom() {
        super(0);
    }
}
