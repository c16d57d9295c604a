/*
 * Holds the arguments for one AuthScreens.PhoneCaptchaForm call and replays them when invoked with
 * a composer and a changed value. The composer argument is cast to m1.q, and the nine stored
 * values are passed in constructor order. They are followed by the composer and a flag word that
 * m1.r.D returns for changedFlags with its lowest bit set. invoke always returns ap.q.a.
 */
package app.coroutine3;

public final class ComposableBlockB implements pp.e_2 {
   public final int changedFlags;
   public final boolean firstFlag;
   public final String firstText;
   public final String secondText;
   public final String thirdText;
   public final int number;
   public final boolean secondFlag;
   public final pp.c_2 onValueChange;
   public final pp.a_2 firstAction;
   public final pp.a_2 secondAction;

   public ComposableBlockB(
      boolean firstFlag,
      String firstText,
      String secondText,
      String thirdText,
      int number,
      boolean secondFlag,
      pp.c_2 onValueChange,
      pp.a_2 firstAction,
      pp.a_2 secondAction,
      int changedFlags
   ) {
      this.firstFlag = firstFlag;
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
      this.number = number;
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
      // The | 1 only forces bit 0 on before m1.r.D sees the value: a stored 6 arrives as 7, and a
      // stored 7 stays 7.
      int flags = m1.r.D(this.changedFlags | 1);
      AuthScreens.PhoneCaptchaForm(
         this.firstFlag, this.firstText, this.secondText, this.thirdText, this.number, this.secondFlag, this.onValueChange, this.firstAction, this.secondAction, composer, flags
      );
      return ap.q.a;
   }
}
