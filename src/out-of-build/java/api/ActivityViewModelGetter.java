/*
 * Supplies one of RewardListActivity's view-model pieces, namely the provider factory, store or
 * creation extras, as a Kotlin Function0.
 */
package api;

import com.welnorix.geniex.advertise.rechargeReward.RewardListActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityViewModelGetter implements Function0 {
   // Selects which of the activity's view-model sources is returned.
   public final int kind;
   public final RewardListActivity activity;

   public ActivityViewModelGetter(RewardListActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   /**
    * Reads from the activity on every call instead of caching the result.
    */
   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return this.activity.getDefaultViewModelProviderFactory();
         case 1:
            return this.activity.getViewModelStore();
         default:
            return this.activity.getDefaultViewModelCreationExtras();
      }
   }
}
