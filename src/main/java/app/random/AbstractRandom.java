/*
 * Subclasses supply raw bits and ints through nextBits and nextInt2, and this base derives
 * doubles, bounded ints and bounded longs from them. DEFAULT forwards to the shared
 * implementation, which the static block picks once from the platform API level. The ranged
 * methods reject empty ranges with IllegalArgumentException, using a message from RangeMessages.
 */
package app.random;

import app.platform.PlatformInfo;
import app.random2.ThreadLocalRandomSource;
import app.util3.RangeMessages;

public abstract class AbstractRandom {
    public static final DefaultRandom DEFAULT = new DefaultRandom();
    public static final PlatformRandom implementation;

    static {
        // Below API level 34 the legacy source is used.
        PlatformRandom platformRandom;
        Integer num = PlatformInfo.apiLevel;
        // A null API level takes the same branch as level 34 and above.
        if (num == null || num.intValue() >= 34) {
            platformRandom = new ThreadLocalRandomSource();
        } else {
            platformRandom = new LegacyPlatformRandom();
        }
        implementation = platformRandom;
    }

    public AbstractRandom() {
    }

    public AbstractRandom(int marker) {
    }

    public abstract int nextBits(int bitCount);

    public double nextDouble2() {
        // Joins 26 and 27 random bits into a 53-bit integer and divides by 2^53, giving a value in
        // [0, 1) with a step of 2^-53.
        return (((((long) nextBits(26)) << 27) + nextBits(27)) / 9.007199254740992E15d) + 0.0d;
    }

    public double nextDoubleInRange(double from, double until) {
        double result;
        // Written as a negated comparison, so a NaN bound also throws.
        if (!(until > from)) {
            throw new IllegalArgumentException(RangeMessages.emptyRangeMessage(from, until).toString());
        }
        double size = until - from;
        // Covers finite bounds whose difference overflows, such as -Double.MAX_VALUE to
        // Double.MAX_VALUE. Half the span is scaled and added twice so the sum stays finite.
        if (Double.isInfinite(size) && Math.abs(from) <= Double.MAX_VALUE && Math.abs(until) <= Double.MAX_VALUE) {
            double fraction = nextDouble2();
            double divisor = 2;
            double half = ((until / divisor) - (from / divisor)) * fraction;
            result = from + half + half;
        } else {
            result = (nextDouble2() * size) + from;
        }
        // Rounding can land exactly on until. Clamping to the next double below it keeps the upper
        // bound exclusive.
        if (result >= until) {
            result = Math.nextAfter(until, Double.NEGATIVE_INFINITY);
        }
        return result;
    }

    public int nextIntInRange(int from, int until) {
        int result;
        if (until <= from) {
            throw new IllegalArgumentException(RangeMessages.emptyRangeMessage(from, until).toString());
        }
        int size = until - from;
        // size & -size isolates the lowest set bit, which equals size only for powers of two: 8
        // gives 8, 12 gives 4.
        int lowestBit = size & (-size);
        // A negative size means until - from overflowed. MIN_VALUE is the one overflowed span that
        // is still a power of two, 2^31, and nextBits(31) covers it.
        if (size > 0 || size == Integer.MIN_VALUE) {
            if (lowestBit == size) {
                // Takes exactly log2(size) bits. For size 8 there are 28 leading zeros, so
                // nextBits(3) yields 0..7.
                result = nextBits(31 - Integer.numberOfLeadingZeros(size));
            } else {
                int bits;
                do {
                    bits = nextInt2() >>> 1;
                    result = bits % size;
                } while ((bits - result) + (size - 1) < 0);
            }
            return from + result;
        }
        // Any other overflowed span covers more than half the int range, so raw ints are drawn
        // until one lands in [from, until).
        while (true) {
            int candidate = nextInt2();
            if (from <= candidate && candidate < until) {
                return candidate;
            }
        }
    }

    public abstract int nextInt2();

    public long nextLong2() {
        return (((long) nextInt2()) << 32) + nextInt2();
    }

    public long nextLongUntil(long until) {
        return nextLongBounded(until);
    }

    public long nextLongBounded(long until) {
        long result;
        if (until <= 0) {
            throw new IllegalArgumentException(RangeMessages.emptyRangeMessage(0L, until).toString());
        }
        if (until > 0) {
            // For a power-of-two bound set in the low word, low bits suffice; until 16 gives
            // nextBits(4). The 4294967295L mask reads the int as unsigned.
            if (((-until) & until) == until) {
                int low = (int) until;
                int high = (int) (until >>> 32);
                if (low != 0) {
                    return nextBits(31 - Integer.numberOfLeadingZeros(low)) & 4294967295L;
                }
                if (high == 1) {
                    return nextInt2() & 4294967295L;
                }
                // Larger powers take high bits from the exponent of the high word. For until 2^40,
                // high is 256, so nextBits(8) is shifted up 32 and a full unsigned low word is
                // added.
                return (((long) nextBits(31 - Integer.numberOfLeadingZeros(high))) << 32) + (nextInt2() & 4294967295L);
            }
            long bits;
            do {
                bits = nextLong2() >>> 1;
                result = bits % until;
            } while ((bits - result) + (until - 1) < 0);
            return result;
        }
        while (true) {
            long candidate = nextLong2();
            if (0 <= candidate && candidate < until) {
                return candidate;
            }
        }
    }
}
