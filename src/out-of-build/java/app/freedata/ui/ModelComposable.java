/*
 * Draws the point detail banner for a SkuDisplayHelper by calling PointDetailKt.PointDetailBanner
 * with the passed Composer; every kind value takes the same path.
 */
package app.freedata.ui;

import ap.q;

import app.points2.SkuDisplayHelper;

import m1.r;

public final class ModelComposable implements kotlin.jvm.functions.Function2 {
   public final int kind;
   public final SkuDisplayHelper model;
   public final int mappedDiffBits;

   public ModelComposable(SkuDisplayHelper model, int mappedDiffBits, int kind) {
      this.kind = kind;
      this.model = model;
      this.mappedDiffBits = mappedDiffBits;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      switch(kind) {
      case 0: {
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
         // Bit 0 of mappedDiffBits is forced on before r.D, so 0 becomes 1 and 2 becomes 3.
         PointDetailKt.PointDetailBanner(this.model, composer, r.D(this.mappedDiffBits | 1));
         break;
      }
      default: {
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
         PointDetailKt.PointDetailBanner(this.model, composer, r.D(this.mappedDiffBits | 1));
      }
      }

      return q.a;
   }
}
