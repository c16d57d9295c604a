/*
 * Adapts the java.util.Random returned by getImpl to the base generator contract, forwarding int,
 * long and double draws to it directly.
 */
package app.random;

import java.util.Random;

public abstract class PlatformRandom extends AbstractRandom {
    public abstract Random getImpl();

    @Override // app.random.AbstractRandom
    public final int nextBits(int bitCount) {
        // Keeps the top bitCount bits of a random int. (-bitCount) >> 31 is all ones for 1..32 and
        // zero for 0, so nextBits(0) returns 0.
        return (-bitCount) >> 31 & (getImpl().nextInt() >>> (32 - bitCount));
    }

    @Override // app.random.AbstractRandom
    public final double nextDouble2() {
        return getImpl().nextDouble();
    }

    @Override // app.random.AbstractRandom
    public final int nextInt2() {
        return getImpl().nextInt();
    }

    @Override // app.random.AbstractRandom
    public final long nextLong2() {
        return getImpl().nextLong();
    }

    public PlatformRandom() {
        super(0);
    }
}
