/*
 * The constructor chooses one of two calls. The (text, action, number) form sets type 0, which
 * calls AuthScreens.GenderSelector with m1.r.D(number | 1) as its flag word. The (number, changed,
 * text, action) form sets type 1, which passes number as the first argument of
 * com.bumptech.glide.c_2.l along with m1.r.D(1). So number is a flag word in one path and a plain
 * argument in the other.
 */
package app.coroutine3;

public final class ComposableBlockS implements pp.e_2 {
   public final int type;
   public final String text;
   public final pp.a_2 action;
   public final int number;

   public ComposableBlockS(String text, pp.a_2 action, int number) {
      this.type = 0;
      this.text = text;
      this.action = action;
      this.number = number;
   }

   public ComposableBlockS(int number, int changed, String text, pp.a_2 action) {
      this.type = 1;
      this.number = number;
      this.text = text;
      this.action = action;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      int currentType = this.type;
      m1.q composer = (m1.q)composerArg;
      Integer changedValue = (Integer)changed;
      int flags;
      switch (currentType) {
         case 0:
            changedValue.intValue();
            flags = m1.r.D(this.number | 1);
            AuthScreens.GenderSelector(this.text, this.action, composer, flags);
            break;
         default:
            changedValue.getClass();
            flags = m1.r.D(1);
            com.bumptech.glide.c_2.l(this.number, this.text, this.action, composer, flags);
      }

      return ap.q.a;
   }
}
