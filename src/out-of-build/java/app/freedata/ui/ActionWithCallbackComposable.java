package app.freedata.ui;

import ap.q;

import app.points.PointExchangeDetailViewModel;
import app.util3.PointExchangeScreens;

import app.runtime.changes.r;

/**
 * Kind 0 shows the item rows, and any other value shows the exchange screen. Both get the same
 * callback.
 */
public final class ActionWithCallbackComposable implements pp.e_2 {
   public final pp.c_2 callback;
   public final int kind;
   public final PointExchangeDetailViewModel state;

   public ActionWithCallbackComposable(PointExchangeDetailViewModel state, pp.c_2 callback, int changed, int kind) {
      this.kind = kind;
      this.state = state;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      switch(kind) {
      case 0: {
         m1.q composer = (m1.q)composerArg;
         PointExchangeScreens.showItemRows(this.state, this.callback, composer, r.D(1));
         break;
      }
      default: {
         m1.q composer = (m1.q)composerArg;
         PointExchangeScreens.showExchangeScreen(this.state, this.callback, composer, r.D(1));
      }
      }

      return q.a;
   }
}
