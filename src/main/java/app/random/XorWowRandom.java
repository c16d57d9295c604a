/*
 * An xorwow-style generator: five int words of xorshift state move along like a queue on each
 * draw, and a counter grows by 362437 and is added to the output.
 */
package app.random;

import java.io.Serializable;

public final class XorWowRandom extends AbstractRandom implements Serializable {
    public int x;
    public int y;
    public int z;
    public int v;
    public int w;
    public int addend;

    public XorWowRandom(int x, int y) {
        super(0);
        int inverted = ~x;
        this.x = x;
        this.y = y;
        this.z = 0;
        this.v = 0;
        this.w = inverted;
        this.addend = (y >>> 4) ^ (x << 10);
        if ((x | y | inverted) == 0) {
            throw new IllegalArgumentException("Initial state must have at least one non-zero element.");
        }
        // Discards the first 64 outputs so the seeded words are mixed before any value is handed
        // out.
        for (int i = 0; i < 64; i++) {
            nextInt2();
        }
    }

    @Override // app.random.AbstractRandom
    public final int nextBits(int bitCount) {
        // Takes the top bitCount bits of the next output; the mask makes bitCount 0 return 0.
        return (-bitCount) >> 31 & (nextInt2() >>> (32 - bitCount));
    }

    @Override // app.random.AbstractRandom
    public final int nextInt2() {
        int oldX = this.x;
        int mixed = oldX ^ (oldX >>> 2);
        this.x = this.y;
        this.y = this.z;
        int oldV = this.v;
        this.z = oldV;
        int oldW = this.w;
        this.v = oldW;
        // The new w mixes the dropped x, via x ^ x>>>2 and a left shift, with the previous w. The
        // returned value adds the counter to it.
        int newW = ((mixed ^ (mixed << 1)) ^ oldW) ^ (oldW << 4);
        this.w = newW;
        int newAddend = this.addend + 362437;
        this.addend = newAddend;
        return newW + newAddend;
    }
}
