package app.random;

import java.util.Random;

/**
 * The source for older platforms: one java.util.Random per thread, created on first use.
 */
public final class LegacyPlatformRandom extends PlatformRandom {
    private final ThreadLocal<Random> implStorage = ThreadLocal.withInitial(Random::new);

    @Override // app.random.PlatformRandom
    public Random getImpl() {
        return implStorage.get();
    }
}
