/*
 * Returns part of the watch-ad activity's view-model setup, chosen by $id. 0 gives the default
 * provider factory, 1 the view-model store, and any other id the default creation extras, which
 * are the inputs the androidx ViewModel lookup takes.
 */
package ads.events;

import com.welnorix.geniex.advertise.reward.WatchAdRewardFlowActivity;

public final class WatchAdViewModelProvider implements kotlin.jvm.functions.Function0 {

    public final int $id;
    public final WatchAdRewardFlowActivity activity;

    public WatchAdViewModelProvider(WatchAdRewardFlowActivity watchAdRewardFlowActivity, int i) {
        this.$id = i;
        this.activity = watchAdRewardFlowActivity;
    }

    @Override
    public final Object invoke() {
        switch ($id) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            // Any id other than 0 or 1 returns the creation extras.
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
