package app.util3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import android.view.ViewGroup;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;

import com.transsion.widgetslib.flipper.FlipperLayout;
import com.welnorix.velmevia.api.response.AdvertisementConfig;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Helpers for composables written against the compiled signatures: the flow collectors take the
 * current composer.
 */
public final class BannerHelper {
    private BannerHelper() {
    }

    /**
     * The flow's value as composition state, collected while the screen is at least started (the
     * current lifecycle owner's, as collectAsStateWithLifecycle with its defaults).
     */
    public static <T> State<T> rememberLifecycleState(StateFlow<? extends T> flow, Composer composer) {
        // 7: the owner, the minimum state and the context all take their defaults.
        return FlowExtKt.collectAsStateWithLifecycle(flow, (LifecycleOwner) null, null, null, composer, 0, 7);
    }

    public static <T> State<T> collectState(StateFlow<? extends T> flow, Composer composer) {
        return rememberLifecycleState(flow, composer);
    }

    /**
     * Shows the advertisements of {@code config} as the pages of {@code banner}, one image each, {@code height}
     * pixels high; the flipper turns the pages while it is shown.
     */
    public static void setupBanner(AdvertisementConfig config, FlipperLayout banner, int height) {
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        if (params != null && params.height != height) {
            params.height = height;
            banner.setLayoutParams(params);
        }
        banner.getViewPager().setAdapter(new BannerPagerAdapter(config));
    }
}
