/*
 * Defers one CountdownTimer call. The constructor captures timerInfo, a possibly null boxed time
 * and a kind, and invoke casts its first argument to q and passes these on.
 */
package app.freedata.ui;

import app.ui.dispatch.r;

import app.runtime.changes.q;

/**
 * Renders the countdown timer. Both branches make the identical call, so kind has no effect on the
 * output.
 */
public final class TimerComposable implements kotlin.jvm.functions.Function2 {
   public final int kind;
   public final Long time;
   public final r timerInfo;

   /**
    * The changed parameter is accepted but not stored, so the last value passed to CountdownTimer
    * is built from the constant 1 and not from it.
    */
   public TimerComposable(r timerInfo, Long time, int changed, int kind) {
      this.kind = kind;
      this.timerInfo = timerInfo;
      this.time = time;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      switch(kind) {
      case 0: {
         q composer = (q)composerArg;
         PointDetailKt.CountdownTimer(this.timerInfo, this.time, composer, m1.r.D(1));
         break;
      }
      default: {
         q composer = (q)composerArg;
         PointDetailKt.CountdownTimer(this.timerInfo, this.time, composer, m1.r.D(1));
      }
      }

      return ap.q.a;
   }
}
