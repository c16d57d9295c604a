/*
 * Replays an AuthScreens.StatusMessage call with the stored message, enabled state and value.
 * invoke always gives m1.r.D the constant 1 instead of a stored flag word.
 */
package app.coroutine3;

public final class ComposableBlockD implements pp.e_2 {
   public final String message;
   public final boolean enabled;
   public final long value;

   public ComposableBlockD(long value, String message, boolean enabled, int changed) {
      this.message = message;
      this.enabled = enabled;
      this.value = value;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      m1.q composer = (m1.q)composerArg;
      ((Integer)changed).intValue();
      int flags = m1.r.D(1);
      AuthScreens.StatusMessage(this.message, this.enabled, this.value, composer, flags);
      return ap.q.a;
   }
}
