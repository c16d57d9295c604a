/*
 * Holds every argument of an AuthScreens.PhoneNumberField call, from the b2.r modifier through the
 * q0_2 and p0_2 input objects. It replays the call in constructor order when invoked with a
 * composer, appending the composer and two flag words. changedFlags gains bit 0 and passes through
 * m1.r.D, while defaultFlags goes through unchanged.
 */
package app.coroutine3;

import u0.p0_2;
import u0.q0_2;

public final class ComposableBlockT implements pp.e_2 {
   public final int changedFlags;
   public final b2.r modifier;
   public final String firstText;
   public final String secondText;
   public final long value;
   public final boolean enabled;
   public final String thirdText;
   public final pp.c_2 onValueChange;
   public final pp.a_2 action;
   public final q0_2 inputOptions;
   public final p0_2 inputActions;
   public final int defaultFlags;

   public ComposableBlockT(
      b2.r modifier,
      String firstText,
      String secondText,
      long value,
      boolean enabled,
      String thirdText,
      pp.c_2 onValueChange,
      pp.a_2 action,
      q0_2 inputOptions,
      p0_2 inputActions,
      int changedFlags,
      int defaultFlags
   ) {
      this.modifier = modifier;
      this.firstText = firstText;
      this.secondText = secondText;
      this.value = value;
      this.enabled = enabled;
      this.thirdText = thirdText;
      this.onValueChange = onValueChange;
      this.action = action;
      this.inputOptions = inputOptions;
      this.inputActions = inputActions;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      m1.q composer = (m1.q)composerArg;
      ((Integer)changed).intValue();
      // Only the lowest bit is changed: a stored changedFlags of 0x30 reaches m1.r.D as 0x31, and
      // 0x31 stays 0x31.
      int flags = m1.r.D(this.changedFlags | 1);
      AuthScreens.PhoneNumberField(
         this.modifier,
         this.firstText,
         this.secondText,
         this.value,
         this.enabled,
         this.thirdText,
         this.onValueChange,
         this.action,
         this.inputOptions,
         this.inputActions,
         composer,
         flags,
         this.defaultFlags
      );
      return ap.q.a;
   }
}
