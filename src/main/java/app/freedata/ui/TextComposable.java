/*
 * Renders the terms-and-conditions text for a stored alpha and title into the passed Composer,
 * handing two stored bit masks on to PointExchangeScreensKt.showTermsAndConditions. Every kind
 * value leads to the same call with the same arguments.
 */
package app.freedata.ui;

import ap.q;

import app.util3.PointExchangeScreensKt;

import m1.r;

public final class TextComposable implements kotlin.jvm.functions.Function2 {
   public final int kind;
   public final int mappedDefaultBits;
   public final int mappedDiffBits;
   public final float textAlpha;
   public final String title;

   public TextComposable(float textAlpha, String title, int mappedDiffBits, int mappedDefaultBits, int kind) {
      this.kind = kind;
      this.textAlpha = textAlpha;
      this.title = title;
      this.mappedDiffBits = mappedDiffBits;
      this.mappedDefaultBits = mappedDefaultBits;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      switch(kind) {
      case 0: {
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
         // mappedDiffBits has bit 0 forced on (4 | 1 = 5), while mappedDefaultBits passes through
         // untouched as the last argument.
         PointExchangeScreensKt.showTermsAndConditions(this.textAlpha, this.title, composer, r.D(this.mappedDiffBits | 1), this.mappedDefaultBits);
         break;
      }
      default: {
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
         PointExchangeScreensKt.showTermsAndConditions(this.textAlpha, this.title, composer, r.D(this.mappedDiffBits | 1), this.mappedDefaultBits);
      }
      }

      return q.a;
   }
}
