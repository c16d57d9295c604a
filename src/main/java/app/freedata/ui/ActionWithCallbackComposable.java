/*
 * Holds a point-exchange view model and a one-argument callback and, on invoke, renders them into
 * the passed Composer through PointExchangeScreensKt. Kind 0 draws the item rows and any other
 * kind draws the exchange screen.
 */
package app.freedata.ui;

import ap.q;

import app.points.PointExchangeDetailViewModel;
import app.util3.PointExchangeScreensKt;

import m1.r;

public final class ActionWithCallbackComposable implements kotlin.jvm.functions.Function2 {
   public final kotlin.jvm.functions.Function1 callback;
   public final int kind;
   public final PointExchangeDetailViewModel state;

   public ActionWithCallbackComposable(PointExchangeDetailViewModel state, kotlin.jvm.functions.Function1 callback, int changed, int kind) {
      this.kind = kind;
      this.state = state;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      // The callback is handed as is to whichever screen is drawn, and this class never calls it
      // itself.
      switch(kind) {
      case 0: {
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
         PointExchangeScreensKt.showItemRows(this.state, this.callback, composer, r.D(1));
         break;
      }
      default: {
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
         PointExchangeScreensKt.showExchangeScreen(this.state, this.callback, composer, r.D(1));
      }
      }

      return q.a;
   }
}
