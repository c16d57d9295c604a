package cn.zenbedex.android.reflect.provider;

/**
 * A provider that runs its target's entry method.
 */
public interface Provider {
    void execute();
}
