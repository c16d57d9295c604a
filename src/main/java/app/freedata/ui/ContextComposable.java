/*
 * Draws a back button by calling PointExchangeScreensKt.showBackButton with a stored start padding
 * and Android Context each time invoke runs with a Composer.
 */
package app.freedata.ui;

import android.content.Context;

import ap.q;

import app.util3.PointExchangeScreensKt;

import m1.r;

public final class ContextComposable implements kotlin.jvm.functions.Function2 {
   public final Context context;
   public final int mappedDiffBits;
   public final float paddingStart;

   public ContextComposable(float paddingStart, Context context, int mappedDiffBits) {
      this.paddingStart = paddingStart;
      this.context = context;
      this.mappedDiffBits = mappedDiffBits;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      // mappedDiffBits is OR-ed with 1 before it goes to r.D, so bit 0 is always set; for example
      // 6 becomes 7.
      PointExchangeScreensKt.showBackButton(this.paddingStart, this.context, composer, r.D(this.mappedDiffBits | 1));
      return q.a;
   }
}
