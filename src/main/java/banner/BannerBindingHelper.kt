package banner

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.util3.BannerPagerAdapter
import com.welnorix.velmevia.api.response.Advertisement
import com.welnorix.velmevia.api.response.AdvertisementConfig
import com.zhpan.bannerview.BannerViewPager

/** Puts the advertisements of a marketing position into a banner pager. */
object BannerBindingHelper {

    /**
     * One page per advertisement ([BannerPagerAdapter]); the pages are dropped when the lifecycle
     * ends.
     */
    @JvmStatic
    fun bind(config: AdvertisementConfig, pager: BannerViewPager<Advertisement>, lifecycle: Lifecycle) {
        pager.viewPager.adapter = BannerPagerAdapter(config)
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) pager.viewPager.adapter = null
        })
    }
}
