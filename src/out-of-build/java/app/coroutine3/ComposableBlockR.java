/*
 * Defers a call to AuthScreens.LabeledTextField. The three strings, the q0_2 input options, two
 * flags and a value-change callback are stored at construction and passed back in that order
 * whenever invoke runs with a composer. Two flag words go with them: changedFlags is ORed with 1
 * and sent through m1.r.D, while defaultFlags reaches LabeledTextField as given. For example, a
 * changedFlags of 4 reaches m1.r.D as 5.
 */
package app.coroutine3;

import u0.q0_2;

public final class ComposableBlockR implements pp.e_2 {
   public final int changedFlags;
   public final int defaultFlags;
   public final String firstText;
   public final String secondText;
   public final String thirdText;
   public final q0_2 inputOptions;
   public final boolean firstFlag;
   public final boolean secondFlag;
   public final pp.c_2 onValueChange;

   public ComposableBlockR(
      String firstText,
      String secondText,
      String thirdText,
      q0_2 inputOptions,
      boolean firstFlag,
      boolean secondFlag,
      pp.c_2 onValueChange,
      int changedFlags,
      int defaultFlags
   ) {
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
      this.inputOptions = inputOptions;
      this.firstFlag = firstFlag;
      this.secondFlag = secondFlag;
      this.onValueChange = onValueChange;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      m1.q composer = (m1.q)composerArg;
      ((Integer)changed).intValue();
      int flags = m1.r.D(this.changedFlags | 1);
      AuthScreens.LabeledTextField(this.firstText, this.secondText, this.thirdText, this.inputOptions, this.firstFlag, this.secondFlag, this.onValueChange, composer, flags, this.defaultFlags);
      return ap.q.a;
   }
}
