/*
 * Stores two flags, two strings, a value-change callback and two actions. On invoke it passes them
 * in constructor order to AuthScreens.PhoneInputForm together with the m1.q composer. The flag
 * word comes from m1.r.D applied to changedFlags with bit 0 set, so a stored 0 reaches m1.r.D as
 * 1, and ap.q.a is returned.
 */
package app.coroutine3;

public final class ComposableBlockI implements pp.e_2 {
   public final int changedFlags;
   public final boolean firstFlag;
   public final String firstText;
   public final String secondText;
   public final boolean secondFlag;
   public final pp.c_2 onValueChange;
   public final pp.a_2 firstAction;
   public final pp.a_2 secondAction;

   public ComposableBlockI(
      boolean firstFlag, String firstText, String secondText, boolean secondFlag, pp.c_2 onValueChange, pp.a_2 firstAction, pp.a_2 secondAction, int changedFlags
   ) {
      this.firstFlag = firstFlag;
      this.firstText = firstText;
      this.secondText = secondText;
      this.secondFlag = secondFlag;
      this.onValueChange = onValueChange;
      this.firstAction = firstAction;
      this.secondAction = secondAction;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      m1.q composer = (m1.q)composerArg;
      ((Integer)changed).intValue();
      int flags = m1.r.D(this.changedFlags | 1);
      AuthScreens.PhoneInputForm(this.firstFlag, this.firstText, this.secondText, this.secondFlag, this.onValueChange, this.firstAction, this.secondAction, composer, flags);
      return ap.q.a;
   }
}
