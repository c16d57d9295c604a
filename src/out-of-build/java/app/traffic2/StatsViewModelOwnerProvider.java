/*
 * Supplies one of the activity's view model pieces on each invoke call, chosen by kind. Kind 0
 * gives the default factory, 1 gives the ViewModelStore, and any other value gives the default
 * creation extras.
 */
package app.traffic2;

import com.welnorix.geniex.stats.NetStatsActivity;

public final class StatsViewModelOwnerProvider implements pp.a_2 {
   public final NetStatsActivity activity;
   public final int kind;

   public StatsViewModelOwnerProvider(NetStatsActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      switch(kind) {
      case 0:
         return this.activity.getDefaultViewModelProviderFactory();
      case 1:
         return this.activity.getViewModelStore();
      default:
         return this.activity.getDefaultViewModelCreationExtras();
      }
   }
}
