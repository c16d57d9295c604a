/*
 * The type field selects one of three behaviours. Type 0 replays AuthScreens.RetentionDialog with
 * the stored actions and m1.r.D(1). Type 1, set by the two-argument constructor, builds the dialog
 * with wrapped callbacks. Any other type shows PointExchangeScreens.showCancelConfirmButtons. The
 * four-argument constructor takes the type directly, so its caller decides which path invoke
 * follows.
 */
package app.coroutine3;

import app.balance.RewardActionCallback;
import app.util3.PointExchangeScreens;

final class ComposableBlockMUnreached implements pp.e_2 {
   public final int type;
   public final pp.a_2 firstAction;
   public final pp.a_2 secondAction;

   public ComposableBlockMUnreached(pp.a_2 firstAction, pp.a_2 secondAction) {
      this.type = 1;
      this.firstAction = firstAction;
      this.secondAction = secondAction;
   }

   public ComposableBlockMUnreached(pp.a_2 firstAction, pp.a_2 secondAction, int changed, int type) {
      this.type = type;
      this.firstAction = firstAction;
      this.secondAction = secondAction;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      int currentType = this.type;
      m1.q composer = (m1.q)composerArg;
      Integer changedValue = (Integer)changed;
      switch (currentType) {
         case 0: {
            changedValue.intValue();
            int flags = m1.r.D(1);
            AuthScreens.RetentionDialog(this.firstAction, this.secondAction, composer, flags);
            break;
         }
         case 1: {
            int changedBits = changedValue.intValue();
            // The lowest two bits of the changed value feed composer.O. When it returns false,
            // nothing is built and composer.R is called.
            if (composer.O(changedBits & 1, (changedBits & 3) != 2)) {
               pp.a_2 first = this.firstAction;
               // Each action gets a wrapper that is reused across calls. A new
               // RewardActionCallback is made and handed to composer.h0 only when composer.f
               // returns true for the action or composer.L returns the m1.l_2.a marker. Otherwise
               // the object returned by composer.L is used as is.
               boolean firstChanged = composer.f(first);
               Object firstRemembered = composer.L();
               m1.e_2 empty = m1.l_2.a;
               if (firstChanged || firstRemembered == empty) {
                  firstRemembered = new RewardActionCallback(25, first);
                  composer.h0(firstRemembered);
               }

               pp.a_2 firstCallback = (pp.a_2)firstRemembered;
               pp.a_2 second = this.secondAction;
               boolean secondChanged = composer.f(second);
               Object secondRemembered = composer.L();
               if (secondChanged || secondRemembered == empty) {
                  secondRemembered = new RewardActionCallback(26, second);
                  composer.h0(secondRemembered);
               }

               // Unlike types 0 and 2, which pass the result of m1.r.D(1), this path passes the
               // constant 0 as the flag word.
               AuthScreens.RetentionDialog(firstCallback, (pp.a_2)secondRemembered, composer, 0);
            } else {
               composer.R();
            }

            return ap.q.a;
         }
         default: {
            changedValue.getClass();
            int flags = m1.r.D(1);
            PointExchangeScreens.showCancelConfirmButtons(this.firstAction, this.secondAction, composer, flags);
            break;
         }
      }

      return ap.q.a;
   }
}
