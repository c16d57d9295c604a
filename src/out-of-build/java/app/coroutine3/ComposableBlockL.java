/*
 * The constructor overload picks the behaviour. The two-argument form sets type 1, which draws a
 * CommonComponents.TopTitleBar whose content is a TitleBarContent built from enabled and onClick.
 * The three-argument form sets type 0, which replays AuthScreens.PrivacyNotice with enabled,
 * onClick and m1.r.D(1).
 */
package app.coroutine3;

import app.compose.lambdas.CommonComponents;
import i1.h2_2;
import l0.i0_2;
import l0.l2_2;
import titlebar.TitleBarContent;

final class ComposableBlockLUnreached implements pp.e_2 {
   public final int type;
   public final boolean enabled;
   public final pp.a_2 onClick;

   public ComposableBlockLUnreached(boolean enabled, pp.a_2 onClick) {
      this.type = 1;
      this.enabled = enabled;
      this.onClick = onClick;
   }

   public ComposableBlockLUnreached(int changed, pp.a_2 onClick, boolean enabled) {
      this.type = 0;
      this.enabled = enabled;
      this.onClick = onClick;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      switch (this.type) {
         case 0: {
            m1.q composer = (m1.q)composerArg;
            ((Integer)changed).intValue();
            int flags = m1.r.D(1);
            AuthScreens.PrivacyNotice(this.enabled, this.onClick, composer, flags);
            return ap.q.a;
         }
         default: {
            m1.q composer = (m1.q)composerArg;
            int changedValue = ((Integer)changed).intValue();
            // Bits 0 and 1 of the changed value feed composer.O. For example, changed 2 passes 0
            // and false, and changed 3 passes 1 and true. When composer.O returns false, nothing
            // is drawn and composer.R is called instead.
            if (composer.O(changedValue & 1, (changedValue & 3) != 2)) {
               long color = i2.s_2.i;
               boolean enabled = this.enabled;
               l2_2 style;
               // The enabled flag picks the title bar style: a new i0_2 when enabled, otherwise
               // the object from h2_2.a for this composer. The two branches call composer.X and
               // composer.p in opposite order around it.
               if (enabled) {
                  composer.X(-89067647);
                  composer.p(false);
                  style = new i0_2();
               } else {
                  composer.X(-89066402);
                  style = h2_2.a(composer);
                  composer.p(false);
               }

               CommonComponents.TopTitleBar(
                  null, null, style, color, null, u1.i_2.c(-2089742033, new TitleBarContent(enabled, this.onClick), composer), composer, 199680, 19
               );
            } else {
               composer.R();
            }

            return ap.q.a;
         }
      }
   }
}
