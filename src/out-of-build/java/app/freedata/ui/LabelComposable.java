/*
 * Draws a limit badge by passing a stored painter, label and fraction, together with a bit mask,
 * to PointDetailKt.LimitFireBadge each time invoke runs. The composer argument is cast to the q
 * type imported from app.runtime.changes.
 */
package app.freedata.ui;

import app.ui.dispatch.r;

import app.runtime.changes.q;

public final class LabelComposable implements kotlin.jvm.functions.Function2 {
   public final float fraction;
   public final String label;
   public final int mappedDiffBits;
   public final r painter;

   public LabelComposable(r painter, String label, float fraction, int changed, int mappedDiffBits) {
      this.painter = painter;
      this.label = label;
      this.fraction = fraction;
      this.mappedDiffBits = mappedDiffBits;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      q composer = (q)composerArg;
      PointDetailKt.LimitFireBadge(this.painter, this.label, this.fraction, composer, m1.r.D(1), this.mappedDiffBits);
      return ap.q.a;
   }
}
