/*
 * Captures the text, value, enabled state, count and change callback for AuthScreens.CaptchaField
 * so invoke can replay the call with an m1.q composer. Two flag words travel with the call.
 * changedFlags gets its lowest bit set and goes through m1.r.D first. defaultFlags is passed
 * unchanged as the last argument.
 */
package app.coroutine3;

public final class ComposableBlockC implements pp.e_2 {
   public final int changedFlags;
   public final int defaultFlags;
   public final String text;
   public final long value;
   public final boolean enabled;
   public final int count;
   public final pp.c_2 onValueChange;

   public ComposableBlockC(String text, long value, boolean enabled, int count, pp.c_2 onValueChange, int changedFlags, int defaultFlags) {
      this.text = text;
      this.value = value;
      this.enabled = enabled;
      this.count = count;
      this.onValueChange = onValueChange;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      m1.q composer = (m1.q)composerArg;
      ((Integer)changed).intValue();
      int flags = m1.r.D(this.changedFlags | 1);
      AuthScreens.CaptchaField(this.text, this.value, this.enabled, this.count, this.onValueChange, composer, flags, this.defaultFlags);
      return ap.q.a;
   }
}
