/*
 * Builds the statistics screen of a NetStatsActivity as nested Compose lambdas, one layer per
 * kind. Kind 0 wraps a kind-1 instance in AppTheme.AppThemeWrapper. Kind 1 passes a kind-2
 * instance and a ComposeLambda of the activity to e1_2.a with color s_2.i, then draws
 * activity.Content. Kind 2 draws the top title bar, and the default kind calls activity.Content
 * directly. Kinds 0 to 2 run their body only when m1.ComposerJoinKt.O returns true, and otherwise
 * call composer.skipToGroupEnd().
 */
package app.traffic2;

import ap.q;

import app.balance4.ComposeLambda;
import app.compose.lambdas.CommonComponents;
import app.theme.AppTheme;

import com.welnorix.geniex.stats.NetStatsActivity;

import i1.e1_2;

import i2.s_2;

import m1.r;

public final class StatsScreenContent implements kotlin.jvm.functions.Function2 {
   public final NetStatsActivity activity;
   public final int kind;

   /**
    * Always sets kind 3, which falls to the default branch and only draws activity.Content.
    */
   public StatsScreenContent(NetStatsActivity activity, int requestedKind) {
      this.kind = 3;
      this.activity = activity;
   }

   // The byte parameter only tells this constructor apart from the one above.
   public StatsScreenContent(NetStatsActivity activity, int kind, byte marker) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      NetStatsActivity activity = this.activity;
      kotlin.Unit unit = q.a;
      boolean active = false;
      switch(kind) {
      case 0: {
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
         int changed = (Integer)changedArg;
         int defaultFlag = NetStatsActivity.$stable;
         // (changed & 3) != 2 is false only when the two low bits are binary 10, so changed 6
         // gives false and 5 gives true. Bit 0 and this flag go to O, whose result chooses between
         // drawing and skipping.
         if (m1.ComposerJoinKt.O(composer, changed & 1, (changed & 3) != 2)) {
            AppTheme.AppThemeWrapper(false, u1.i_2.c(589389971, new StatsScreenContent(activity, 1, (byte) 0), composer), composer, 48);
         } else {
            composer.skipToGroupEnd();
         }

         return unit;
      }
      case 1: {
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
         int changed = (Integer)changedArg;
         int defaultFlag = NetStatsActivity.$stable;
         if ((changed & 3) != 2) {
            active = true;
         }

         if (m1.ComposerJoinKt.O(composer, changed & 1, active)) {
            long color = s_2.i;
            e1_2.a(null, u1.i_2.c(1376032599, new StatsScreenContent(activity, 2, (byte) 0), composer), null, null, null, 0, color, 0L, null, u1.i_2.c(-1207649374, new ComposeLambda(8, activity), composer), composer, 806879280, 445);
            // activity.Content is drawn after e1_2.a returns and gets 0 as its flag argument,
            // unlike the default branch, which passes r.D(1).
            activity.Content(composer, 0);
         } else {
            composer.skipToGroupEnd();
         }

         return unit;
      }
      case 2: {
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
         int changed = (Integer)changedArg;
         int defaultFlag = NetStatsActivity.$stable;
         if ((changed & 3) != 2) {
            active = true;
         }

         if (m1.ComposerJoinKt.O(composer, changed & 1, active)) {
            CommonComponents.TopTitleBar(null, null, null, 0L, activity, null, composer, 0, 47);
         } else {
            composer.skipToGroupEnd();
         }

         return unit;
      }
      default: {
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
         int defaultFlag = NetStatsActivity.$stable;
         activity.Content(composer, r.D(1));
         return unit;
      }
      }
   }
}
