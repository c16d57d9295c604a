/*
 * Wraps a point-exchange view model as a two-argument Compose callback. On each invoke it casts
 * the first argument to a Composer and draws either the point panel or the point banner through
 * PointExchangeScreensKt, picked by the kind fixed at construction. The second argument is never
 * read, and the call returns q.a.
 */
package app.freedata.ui;

import ap.q;

import app.points.PointExchangeDetailViewModel;
import app.util3.PointExchangeScreensKt;

import m1.r;

public final class ActionComposable implements kotlin.jvm.functions.Function2 {
   public final int kind;
   public final PointExchangeDetailViewModel state;

   public ActionComposable(PointExchangeDetailViewModel state, int changed, int kind) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      // Kind 1 draws the banner, while 0 and every other value draw the panel.
      switch(kind) {
      case 0: {
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
         PointExchangeScreensKt.showPointPanel(this.state, composer, r.D(1));
         break;
      }
      case 1: {
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
         PointExchangeScreensKt.showPointBanner(this.state, composer, r.D(1));
         break;
      }
      default: {
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
         PointExchangeScreensKt.showPointPanel(this.state, composer, r.D(1));
      }
      }

      return q.a;
   }
}
