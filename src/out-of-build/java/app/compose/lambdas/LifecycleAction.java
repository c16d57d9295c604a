/*
 * Provides a no-argument action with two behaviours chosen by the constructor. Variant 0 runs a
 * stored optional Function0, but only when flag is true. Variant 1 passes a new ApiCallCoroutine
 * carrying the flag to aq.z_2.z, together with the object returned by w0_2.i for the stored c1_2.
 * It then clears the HomeAdManager status.
 */
package app.compose.lambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.w0_2;

import app.account.ApiCallCoroutine;
import app.home.HomeAdManager;

public final class LifecycleAction implements Function0 {
   public final int variant;

   public final boolean flag;
   public final Object target;

   public LifecycleAction(boolean flag, Function0 action) {
      this.variant = 0;
      this.flag = flag;
      this.target = action;
   }

   public LifecycleAction(c1_2 viewModel, boolean flag) {
      this.variant = 1;
      this.target = viewModel;
      this.flag = flag;
   }

   @Override
   public final Object invoke() {
      int variant = this.variant;
      Unit unit = Unit.INSTANCE;
      boolean flag = this.flag;
      Object target = this.target;
      switch(variant){
         case 0:
            // A false flag or a null action both make this case a no-op that still returns Unit.
            if(flag){
               Function0 action = (Function0)target;
               if(action!=null){
                  action.invoke();
                  return unit;
               } else {
                  return unit;
               }
            } else {
               return unit;
            }
         default:
            // Every variant other than 0 takes this path and casts target to c1_2, so only an
            // object stored by the second constructor fits here.
            g6.a_2 scope = w0_2.i((c1_2)target);
            hq.e_2 defaultDispatcher = aq.k0_2.a;
            aq.z_2.z(scope, hq.d_2.c, null, new ApiCallCoroutine(flag, null, 6), 2);
            // The status is cleared as soon as aq.z_2.z returns, in the same invoke call.
            HomeAdManager.INSTANCE.clearStatus();
            return unit;
      }
   }
}
