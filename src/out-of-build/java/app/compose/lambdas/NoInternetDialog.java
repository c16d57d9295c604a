/*
 * Renders one of two composable bodies picked by variant, using the stored long as the value for
 * either. Variant 0 passes the long straight to CommonComponents.RewardCoinsContent. Any other
 * variant emits a column node holding an icon, a title, a message, spacers, a divider and a nested
 * row node with two clickable texts. In that branch the long keys a remembered RoomQueryBlock, and
 * the two click handlers are ActionDispatcher instances kept in remembered slots. Both branches
 * call skipToGroupEnd when the composer declines to execute, leaving earlier output in place.
 */
package app.compose.lambdas;

import com.welnorix.geniex.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.reward.ActionDispatcher;

import app.db.RoomQueryBlock;

import app.theme.ColorDefaults;

import app.util3.p9_2;
import app.util3.w9_2;

import i1.f2_2;
import i1.k2_2;
import i1.l2_2;

import l0.b2_2;
import l0.j2_2;
import l0.u1_2;
import l0.w1_2;
import l0.x1_2;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.CompositionLocalMap;
import app.runtime.changes.s2_2;

/**
 * Variant 0 draws RewardCoinsContent with value as its long argument. Any other variant draws the
 * no-internet dialog body and uses value as the colour given to RoomQueryBlock.
 */
public final class NoInternetDialog implements Function2 {
   /**
    * Only 0 selects the reward content; every other value, including negatives, selects the dialog
    * body.
    */
   public final int variant;

   /**
    * Sent unchanged to RewardCoinsContent in variant 0; in the dialog branch it is both the key
    * compared by composer.changed and the second constructor argument of RoomQueryBlock.
    */
   public final long value;

   public NoInternetDialog(int variant, long value) {
      this.variant = variant;
      this.value = value;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch(this.variant){
         case 0: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
            int changedMask = ((Integer)changedArg).intValue();
            // Execution is requested unless the low two bits of changedMask equal 2; for example
            // mask 2 gives 2 and passes false, so the composer may skip, while mask 3 gives 3 and
            // passes true.
            if (composer.shouldExecute((changedMask & 3) != 2, changedMask & 1)) {
               // This branch keeps no remembered state, so each execution calls RewardCoinsContent
               // with the current value.
               CommonComponents.RewardCoinsContent(b2_2.m(androidx.compose.ui.Modifier.Companion, 156), this.value, composer, 6);
            } else {
               composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         }
         default: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
            int changedMask = ((Integer)changedArg).intValue();
            if (composer.shouldExecute((changedMask & 3) != 2, changedMask & 1)) {
               androidx.compose.ui.Modifier.Companion modifierCompanion = androidx.compose.ui.Modifier.Companion;
               androidx.compose.ui.Modifier fillMaxWidth = b2_2.c(modifierCompanion, 1.0F);
               long color = this.value;
               // composer.changed checks color against the value this slot held on the last
               // composition, so it must run on every execution and in the same order to keep slot
               // positions aligned.
               boolean changed = composer.changed(color);
               Object rememberedValue = composer.rememberedValue();
               Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
               // RoomQueryBlock is rebuilt only when composer.changed(color) is true or composer.rememberedValue()
               // returns androidx.compose.runtime.Composer.Companion.getEmpty(). Otherwise the stored instance is reused, so f2.f_2.d receives
               // the same object for the same colour.
               if (changed || rememberedValue == empty) {
                  // The first argument is the fixed 5 and the second is the current colour, so a
                  // new colour always yields a new instance.
                  rememberedValue = new RoomQueryBlock(5, color);
                  composer.updateRememberedValue(rememberedValue);
               }

               androidx.compose.ui.Modifier backgroundModifier = f2.f_2.d(fillMaxWidth, (Function1) rememberedValue);
               b2.g_2 horizontalAlignment = b2.d_2.n;
               // The column policy and the key hash, local map and composed modifier below are all
               // read from the composer before startReusableNode, then applied to the node once it
               // exists.
               l0.x_2 columnPolicy = l0.w_2.a(l0.j_2.c, horizontalAlignment, composer, 48);
               int keyHash = composer.getCompoundKeyHash();
               l1_2 compositionLocalMap = composer.getCurrentCompositionLocalMap();
               androidx.compose.ui.Modifier composedModifier = b2.a_2.c(backgroundModifier, composer);
               a3.f_2 nodeFactory = a3.g_2.b;
               composer.startReusableNode();
               // On first composition getInserting is true and nodeFactory builds a new node; on
               // recomposition useNode reuses the node already in the tree.
               if (composer.getInserting()) {
                  composer.createNode(nodeFactory);
               } else {
                  composer.useNode();
               }

               // These setters are kept in locals because the button row below reuses them,
               // together with nodeFactory.
               a3.e_2 setMeasurePolicy = a3.g_2.f;
               m1.r.A(columnPolicy, composer, setMeasurePolicy);
               a3.e_2 setLocalMap = a3.g_2.e;
               m1.r.A(compositionLocalMap, composer, setLocalMap);
               Integer boxedKeyHash = keyHash;
               a3.e_2 setKeyHash = a3.g_2.g;
               m1.r.s(composer, boxedKeyHash, setKeyHash);
               a3.d_2 applyNode = a3.g_2.h;
               m1.r.w(composer, applyNode);
               a3.e_2 setModifier = a3.g_2.d;
               m1.r.A(composedModifier, composer, setModifier);
               // The icon is the first child of the column, so it sits above the spacers and both
               // texts that follow.
               CommonComponents.IconImage(null, R.drawable.ic_push_reward, null, null, null, null, 0.0F, false, composer, 0, 253);
               l0.d_2.e(b2_2.j(modifierCompanion, 2), composer);
               // Strings are read through w9_2.a with the composer on every execution, not cached
               // in fields.
               String title = w9_2.a(R.string.no_internet_message, composer);
               s2_2 localTypography = l2_2.a;
               // Typography comes from composer.consume(localTypography); the title copies entry
               // h, while the message and both button texts copy entry k.
               m0_2 titleBase = ((k2_2) composer.consume(localTypography)).h;
               p3.k_2 fontFamily = ColorDefaults.DefaultFontFamily;
               // Each text style copies a typography entry and sets DefaultFontFamily and 3 on it.
               // textStyle4 also differs from the others in its second and last arguments.
               m0_2 textStyle = m0_2.a(titleBase, 0L, 0L, fontFamily, null, 0L, 3, 0, 0L, null, null, 16744443);
               float horizontalPadding = 16;
               // Title and message get the same horizontal padding of 16 through the same call
               // with 0.0F and 2.
               f2_2.b(title, l0.d_2.z(modifierCompanion, horizontalPadding, 0.0F, 2), 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                       0, null, textStyle, composer, 48, 0, 131068);
               l0.d_2.e(b2_2.j(modifierCompanion, 10), composer);
               String content = w9_2.a(R.string.push_reward_no_net_dialog_content, composer);
               m0_2 textStyle2 = m0_2.a(((k2_2) composer.consume(localTypography)).k, 0L, 0L, fontFamily, null, 0L, 3, 0, 0L, null, null, 16744443);
               f2_2.b(content, l0.d_2.z(modifierCompanion, horizontalPadding, 0.0F, 2), 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                       0, null, textStyle2, composer, 48, 0, 131068);
               l0.d_2.e(b2_2.j(modifierCompanion, 22), composer);
               // Divider line above the button row.
               l0.d_2.e(f0.n_2.e(b2_2.d(b2_2.c(modifierCompanion, 1.0F), 1), i2.y_2.d(4282535781L), i2.y_2.b), composer);
               androidx.compose.ui.Modifier buttonRowModifier = b2_2.d(b2_2.c(modifierCompanion, 1.0F), 47);
               // The row's policy, key hash, local map and modifier are read after the column's
               // children have been emitted and before the row node starts.
               w1_2 rowPolicy = u1_2.a(l0.j_2.a, b2.d_2.j, composer, 0);
               int rowKeyHash = composer.getCompoundKeyHash();
               l1_2 rowLocalMap = composer.getCurrentCompositionLocalMap();
               androidx.compose.ui.Modifier rowComposedModifier = b2.a_2.c(buttonRowModifier, composer);
               composer.startReusableNode();
               if (composer.getInserting()) {
                  composer.createNode(nodeFactory);
               } else {
                  composer.useNode();
               }

               // The row reuses the setter objects captured for the column, so both nodes are
               // configured with the same setters.
               m1.r.A(rowPolicy, composer, setMeasurePolicy);
               m1.r.A(rowLocalMap, composer, setLocalMap);
               // e1.o_2.p receives the same keyHash setter and applyNode that the column passed
               // separately to m1.r.s and m1.r.w.
               e1.o_2.p(rowKeyHash, composer, setKeyHash, composer, applyNode);
               m1.r.A(rowComposedModifier, composer, setModifier);
               String noText = w9_2.a(R.string.push_reward_no_net_dialog_no, composer);
               m0_2 textStyle3 = m0_2.a(((k2_2) composer.consume(localTypography)).k, 0L, 0L, fontFamily, null, 0L, 3, 0, 0L, null, null, 16744443);
               // Both buttons get the same 1.0F argument, so they are built identically apart from
               // text, style and handler.
               androidx.compose.ui.Modifier noWeight = x1_2.a(modifierCompanion, 1.0F);
               Object onNo = composer.rememberedValue();
               // Unlike the background block, the click handlers have no changed check. They are
               // created only when composer.rememberedValue() returns empty, with fixed ActionDispatcher codes
               // 11 and 8.
               if (onNo == empty) {
                  // With no changed check, a handler stored on the first composition stays in its
                  // slot for later compositions.
                  onNo = new ActionDispatcher(11);
                  composer.updateRememberedValue(onNo);
               }

               // The remembered onNo goes through p9_2.h, and a new j2_2 is created on every
               // execution and passed to .d on the result.
               f2_2.b(noText, p9_2.h(noWeight, (Function0) onNo, composer, 24576).d(new j2_2()), 0L, null, 0L, null, null, 0L, null,
                       null, 0L, 0, false, 0, 0, null, textStyle3, composer, 0, 0, 131068);
               String yesText = w9_2.a(R.string.push_reward_no_net_dialog_yes, composer);
               // Alongside the typography entry, this style reads field a from the i1.m_2.a local
               // through composer.consume.
               m0_2 textStyle4 = m0_2.a(((k2_2) composer.consume(localTypography)).k, ((i1.l_2) composer.consume(i1.m_2.a)).a, 0L, fontFamily, null, 0L, 3, 0, 0L,
                       null, null, 16744442);
               androidx.compose.ui.Modifier yesWeight = x1_2.a(modifierCompanion, 1.0F);
               Object onYes = composer.rememberedValue();
               if (onYes == empty) {
                  onYes = new ActionDispatcher(8);
                  composer.updateRememberedValue(onYes);
               }

               // The yes text is the last child of the row, so it follows the no text.
               f2_2.b(yesText, p9_2.h(yesWeight, (Function0) onYes, composer, 24576).d(new j2_2()), 0L, null, 0L, null, null, 0L, null,
                       null, 0L, 0, false, 0, 0, null, textStyle4, composer, 0, 0, 131068);
               // One composer.endNode() for each composer.startReusableNode(): the first closes the button row, the
               // second the column.
               composer.endNode();
               composer.endNode();
            } else {
               composer.skipToGroupEnd();
            }
            // Unit.INSTANCE is returned whether the body ran or was skipped.
            return Unit.INSTANCE;
         }
      }
   }
}
