/*
 * Keeps one AdvertisementConfig and a branch id. On invoke it calls one of two composable
 * functions with that config and the given Composer. The changed value passed to the constructor
 * is not stored, so both branches build their mask from a constant.
 */
package app.ui2;

import com.welnorix.velmevia.api.response.AdvertisementConfig;

import app.util3.r7_2;

import app.runtime.changes.r;

public final class ScreenUtils2 implements kotlin.jvm.functions.Function2 {
    /**
     * Chooses the branch in invoke. It is set once in the constructor and never changes.
     */
    public final int id;
    public final AdvertisementConfig $config;

    /**
     * Masks are fixed per branch: 7 for case 0 and 1 otherwise.
     */
    public ScreenUtils2(AdvertisementConfig advertisementConfig, int changed, int id) {
        this.id = id;
        this.$config = advertisementConfig;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // id 0 replays r7_2.a. Any other value replays com.bumptech.glide.c_2.g with the same
        // config.
        switch (this.id) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // The incoming Integer is unboxed but ignored, so r.D always receives 7 here.
                int flags = r.D(7);
                r7_2.a(this.$config, composer, flags);
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // Likewise, this branch always passes 1 to r.D, whatever mask came in.
                int flags2 = r.D(1);
                com.bumptech.glide.c_2.g(this.$config, composer2, flags2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
