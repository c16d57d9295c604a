/*
 * Stores the arguments for one of four composable calls and replays that call when invoked with a
 * Composer and a changed mask. The variant chosen by the constructor picks the call: 0 draws a
 * status chip, 2 shows the PermitActivity permit screen, and 1 lays out the sku items of a
 * FragmentCallback. Every other variant draws a redeem sku card. The fields target, extra and
 * handler change type with the variant, so each case casts them back to the types its constructor
 * stored.
 */
package app.compose.lambdas;

import com.welnorix.geniex.PermitActivity;

import app.freedata.ui.RedeemScreen;

import app.util3.o0_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import l0.b2_2;
import l0.f1_2;
import l0.u1_2;
import l0.w1_2;

import androidx.compose.runtime.CompositionLocalMap;

public final class ContentLambda implements Function2 {
   /**
    * The modifier-and-strings constructor sets this to 3 and the FragmentCallback constructor sets
    * it to 1. The general constructor takes it from the caller.
    */
   public final int variant;

   /**
    * Holds a Modifier for variant 0 and the default case, a FragmentCallback for variant 1, and a
    * PermitActivity for variant 2.
    */
   public final Object target;
   /**
    * For variant 1, true selects medium items with a spacing of 24, and false selects small items
    * with 12; this choice applies only to the scrolling layout. Other variants pass the value
    * straight to their composable.
    */
   public final boolean flag;
   /**
    * Holds a String for variant 0 and the default case, the see-all Function0 for variant 1, and
    * the granted Function0 for variant 2.
    */
   public final Object extra;
   /**
    * Holds a Function1 for variants 0 and 1, the denied Function0 for variant 2, and the subtitle
    * String for the default case.
    */
   public final Object handler;

   /**
    * Title goes into extra and subtitle into handler, which matches the order in which skuCard
    * receives them in the default case.
    */
   public ContentLambda(androidx.compose.ui.Modifier modifier, String title, String subtitle, boolean flag, int flags) {
      this.variant = 3;
      this.target = modifier;
      this.extra = title;
      this.handler = subtitle;
      this.flag = flag;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int variant = this.variant;
      Unit unit = Unit.INSTANCE;
      Object handler = this.handler;
      Object extra = this.extra;
      Object target = this.target;
      switch (variant) {
         case 0: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
            ((Integer)changedArg).intValue();
            // The non-layout cases pass updateChangedFlags(1) on to their composable, whatever
            // mask arrived.
            byte changed = 1;
            int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed);
            CommonComponents.StatusChip((androidx.compose.ui.Modifier)target, this.flag, (String)extra, (Function1)handler, composer, changedFlags);
            return unit;
         }
         case 1: {
            FragmentCallback callback = (FragmentCallback)target;
            Function1 onItemClick = (Function1)handler;
            Function0 onSeeAll = (Function0)extra;
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
            int changedMask = ((Integer)changedArg).intValue();
            // This vertical alignment is shared by the two-item row and the scrolling row.
            b2.h_2 verticalAlignment = b2.d_2.j;
            // The layout is built unless the low two bits of the mask equal 2 and the composer
            // allows skipping. When it is skipped, the else branch calls skipToGroupEnd so that
            // the earlier output stays in place.
            if (composer.shouldExecute((changedMask & 3) != 2, changedMask & 1)) {
               List items = callback.items;
               int size = items.size();
               androidx.compose.ui.Modifier.Companion modifierCompanion = androidx.compose.ui.Modifier.Companion;
               // One item is boxed, two share a row, any other count is listed with a trailing "see all" button.
               switch (size) {
                  case 1: {
                     // Each item-count branch opens its own group key. Switching from one count to
                     // another therefore replaces the previous layout rather than reusing its
                     // slots.
                     composer.startReplaceGroup(-1449117733);
                     // A null first item skips SingleSkuItem. composer.X is still called in both
                     // branches, so the two composer.endReplaceGroup() calls below run either way.
                     ComposeContentLambda item = (ComposeContentLambda)bp.n_2.K(0, items);
                     if (item == null) {
                        composer.startReplaceGroup(-1449117734);
                     } else {
                        composer.startReplaceGroup(-1449117733);
                        androidx.compose.ui.Modifier padded = l0.d_2.B(modifierCompanion, 16, 0.0F, 13, 0.0F, 10);
                        y2.o0_2 measurePolicy = l0.p_2.d(b2.d_2.a, false);
                        // The key hash, the local map and the materialized modifier are read
                        // before startReusableNode. The m1.r calls after the node is created or
                        // reused then write them into that node.
                        int keyHash = composer.getCompoundKeyHash();
                        l1_2 localMap = composer.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier materialized = b2.a_2.c(padded, composer);
                        a3.f_2 nodeFactory = a3.g_2.b;
                        composer.startReusableNode();
                        // composer.getInserting() chooses between composer.createNode(nodeFactory) and composer.useNode().
                        // The m1.r setter calls that follow run after either one.
                        if (composer.getInserting()) {
                           composer.createNode(nodeFactory);
                        } else {
                           composer.useNode();
                        }
                        m1.r.A(measurePolicy, composer, a3.g_2.f);
                        m1.r.A(localMap, composer, a3.g_2.e);
                        m1.r.s(composer, keyHash, a3.g_2.g);
                        m1.r.w(composer, a3.g_2.h);
                        m1.r.A(materialized, composer, a3.g_2.d);
                        CommonComponents.SingleSkuItem(item, onItemClick, composer, 0);
                        // Closes the box opened by composer.startReusableNode(). It runs only on the non-null
                        // path, because only that path opened it.
                        composer.endNode();
                     }

                     // The first call closes the null or non-null group and the second closes the
                     // size-1 group opened at the start. Leaving out either one would unbalance
                     // the composer's group stack.
                     composer.endReplaceGroup();
                     composer.endReplaceGroup();
                     break;
                  }
                  case 2: {
                     composer.startReplaceGroup(-1448824690);
                     androidx.compose.ui.Modifier rowModifier = b2_2.c(modifierCompanion, 1.0F);
                     w1_2 rowPolicy = u1_2.a(l0.j_2.a, verticalAlignment, composer, 0);
                     int keyHash = composer.getCompoundKeyHash();
                     l1_2 localMap = composer.getCurrentCompositionLocalMap();
                     androidx.compose.ui.Modifier materialized = b2.a_2.c(rowModifier, composer);
                     a3.f_2 nodeFactory = a3.g_2.b;
                     composer.startReusableNode();
                     if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                     } else {
                        composer.useNode();
                     }
                     m1.r.A(rowPolicy, composer, a3.g_2.f);
                     m1.r.A(localMap, composer, a3.g_2.e);
                     m1.r.s(composer, keyHash, a3.g_2.g);
                     m1.r.w(composer, a3.g_2.h);
                     m1.r.A(materialized, composer, a3.g_2.d);
                     // Around the two items sit a 16-sized element before the first, a weight-1
                     // element between them, and a 12-sized element after the second.
                     l0.d_2.e(b2_2.m(modifierCompanion, 16), composer);
                     // Each of the first two items gets its own group, with a different key when
                     // it is null, so a missing item leaves only its slot empty.
                     ComposeContentLambda firstItem = (ComposeContentLambda)bp.n_2.K(0, items);
                     if (firstItem == null) {
                        composer.startReplaceGroup(153438335);
                     } else {
                        composer.startReplaceGroup(153438336);
                        CommonComponents.SkuItemMedium(firstItem, onItemClick, composer, 0);
                     }

                     composer.endReplaceGroup();
                     // The check tests the constant weight 1.0, which passes, so the message
                     // branch is not taken.
                     if (!(1.0F > 0.0)) {
                        m0.a_2.a("invalid weight; must be greater than zero");
                     }

                     l0.d_2.e(new f1_2(1.0F, true), composer);
                     ComposeContentLambda secondItem = (ComposeContentLambda)bp.n_2.K(1, items);
                     if (secondItem == null) {
                        composer.startReplaceGroup(153695263);
                     } else {
                        composer.startReplaceGroup(153695264);
                        CommonComponents.SkuItemMedium(secondItem, onItemClick, composer, 0);
                     }

                     composer.endReplaceGroup();
                     l0.d_2.e(b2_2.m(modifierCompanion, 12), composer);
                     composer.endNode();
                     composer.endReplaceGroup();
                     break;
                  }
                  default: {
                     composer.startReplaceGroup(-1448096221);
                     // For example, with flag true each medium item is followed by a gap of 24.
                     // With flag false, each small item is followed by 12. The same gap also opens
                     // the row.
                     boolean medium = this.flag;
                     float spacing;
                     if (medium) {
                        spacing = 24;
                     } else {
                        spacing = 12;
                     }
                     androidx.compose.ui.Modifier scrollModifier = f0.n_2.m(modifierCompanion, f0.n_2.q(composer), 14);
                     w1_2 rowPolicy = u1_2.a(l0.j_2.a, verticalAlignment, composer, 0);
                     int keyHash = composer.getCompoundKeyHash();
                     l1_2 localMap = composer.getCurrentCompositionLocalMap();
                     androidx.compose.ui.Modifier materialized = b2.a_2.c(scrollModifier, composer);
                     a3.f_2 nodeFactory = a3.g_2.b;
                     composer.startReusableNode();
                     if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                     } else {
                        composer.useNode();
                     }
                     m1.r.A(rowPolicy, composer, a3.g_2.f);
                     m1.r.A(localMap, composer, a3.g_2.e);
                     m1.r.s(composer, keyHash, a3.g_2.g);
                     m1.r.w(composer, a3.g_2.h);
                     m1.r.A(materialized, composer, a3.g_2.d);
                     l0.d_2.e(b2_2.m(modifierCompanion, spacing), composer);
                     // This group wraps the whole loop, so the per-item groups inside it stay
                     // together across recompositions. It is closed right after the loop.
                     composer.startReplaceGroup(846634224);
                     // With an empty list the loop never runs, so the row holds only its leading
                     // gap and no see-all button.
                     int index = 0;
                     for (Object element : items) {
                        int nextIndex = index + 1;
                        // The index could go below zero only by overflowing. On that path o0_2.s()
                        // runs, and throw null then raises a NullPointerException if that call
                        // returns.
                        if (index < 0) {
                           o0_2.s();
                           throw null;
                        }
                        ComposeContentLambda item = (ComposeContentLambda)element;
                        if (medium) {
                           composer.startReplaceGroup(-1120254995);
                           CommonComponents.SkuItemMedium(item, onItemClick, composer, 0);
                           composer.endReplaceGroup();
                        } else {
                           composer.startReplaceGroup(-1120109171);
                           CommonComponents.SkuItemSmall(item, onItemClick, composer, 0);
                           composer.endReplaceGroup();
                        }

                        l0.d_2.e(b2_2.m(modifierCompanion, spacing), composer);
                        // The see-all button and one more gap are added only after the item whose
                        // index equals o0_2.g(items).
                        if (index == o0_2.g(items)) {
                           // Both branches open a group with a distinct key, so the single
                           // endReplaceGroup after them balances either way.
                           composer.startReplaceGroup(-1119820809);
                           CommonComponents.SeeAllButton(onSeeAll, composer, 0);
                           l0.d_2.e(b2_2.m(modifierCompanion, spacing), composer);
                        } else {
                           composer.startReplaceGroup(-1127938438);
                        }

                        composer.endReplaceGroup();
                        index = nextIndex;
                     }

                     composer.endReplaceGroup();
                     // Closes the scrolling row opened by composer.startReusableNode().
                     composer.endNode();
                     composer.endReplaceGroup();
                  }
               }
            } else {
               composer.skipToGroupEnd();
            }
            return unit;
         }
         case 2: {
            PermitActivity activity = (PermitActivity)target;
            Function0 onGranted = (Function0)extra;
            Function0 onDenied = (Function0)handler;
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
            ((Integer)changedArg).intValue();
            int stable = PermitActivity.stable;
            int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            // The flag and both callbacks are passed in the order flag, onGranted, onDenied.
            activity.PermitScreen(this.flag, onGranted, onDenied, composer, changedFlags);
            return unit;
         }
         default: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
            ((Integer)changedArg).intValue();
            byte changed = 1;
            int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed);
            // Handler is cast back to String here. A non-String handler stored through the general
            // constructor with a default variant fails with ClassCastException.
            RedeemScreen.skuCard((androidx.compose.ui.Modifier)target, (String)extra, (String)handler, this.flag, composer, changedFlags);
            return unit;
         }
      }
   }

   /**
    * Always builds variant 1: flag picks the item size, onItemClick is given to every item, and
    * onSeeAll goes to the see-all button.
    */
   public ContentLambda(FragmentCallback callback, boolean flag, Function1 onItemClick, Function0 onSeeAll) {
      this.variant = 1;
      this.target = callback;
      this.flag = flag;
      this.handler = onItemClick;
      this.extra = onSeeAll;
   }

   /**
    * The cast in the case matching the variant must succeed for each argument. Handler is declared
    * as ap.c_2 but is read as Function1 for variants 0 and 1, as Function0 for variant 2, and as
    * String otherwise.
    */
   public ContentLambda(Object target, boolean flag, Object extra, ap.c_2 handler, int flags, int variant) {
      this.variant = variant;
      this.target = target;
      this.flag = flag;
      this.extra = extra;
      this.handler = handler;
   }
}
