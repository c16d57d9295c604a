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

import l3.m0_2;

import app.runtime.changes.l1_2;
import app.runtime.changes.s2_2;

/**
 * Variant 0 draws RewardCoinsContent with value as its long argument. Any other variant draws the
 * no-internet dialog body and uses value as the colour given to RoomQueryBlock.
 */
public final class NoInternetDialog implements Function2 {
   public final int variant;

   public final long value;

   public NoInternetDialog(int variant, long value) {
      this.variant = variant;
      this.value = value;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch(this.variant){
         case 0: {
            m1.q composer = (m1.q)composerArg;
            int changedMask = ((Integer)changedArg).intValue();
            if (composer.O(changedMask & 1, (changedMask & 3) != 2)) {
               CommonComponents.RewardCoinsContent(b2_2.m(b2.o_2.b, 156), this.value, composer, 6);
            } else {
               com.welnorix.geniex.R();
            }
            return Unit.INSTANCE;
         }
         default: {
            m1.q composer = (m1.q)composerArg;
            int changedMask = ((Integer)changedArg).intValue();
            if (composer.O(changedMask & 1, (changedMask & 3) != 2)) {
               b2.o_2 modifierCompanion = b2.o_2.b;
               b2.r fillMaxWidth = b2_2.c(modifierCompanion, 1.0F);
               long color = this.value;
               boolean changed = composer.e(color);
               Object rememberedValue = composer.L();
               m1.e_2 empty = m1.l_2.a;
               // RoomQueryBlock is rebuilt only when composer.e(color) is true or composer.L()
               // returns m1.l_2.a. Otherwise the stored instance is reused, so f2.f_2.d receives
               // the same object for the same colour.
               if (changed || rememberedValue == empty) {
                  rememberedValue = new RoomQueryBlock(5, color);
                  composer.h0(rememberedValue);
               }

               b2.r backgroundModifier = f2.f_2.d(fillMaxWidth, (Function1) rememberedValue);
               b2.g_2 horizontalAlignment = b2.d_2.n;
               l0.x_2 columnPolicy = l0.w_2.a(l0.j_2.c, horizontalAlignment, composer, 48);
               int keyHash = Long.hashCode(composer.T);
               l1_2 compositionLocalMap = composer.l();
               b2.r composedModifier = b2.a_2.c(backgroundModifier, composer);
               a3.f_2 nodeFactory = a3.g_2.b;
               composer.a0();
               if (composer.S) {
                  composer.k(nodeFactory);
               } else {
                  composer.k0();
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
               CommonComponents.IconImage(null, R.drawable.ic_push_reward, null, null, null, null, 0.0F, false, composer, 0, 253);
               l0.d_2.e(b2_2.j(modifierCompanion, 2), composer);
               String title = w9_2.a(R.string.no_internet_message, composer);
               s2_2 localTypography = l2_2.a;
               m0_2 titleBase = ((k2_2) composer.j(localTypography)).h;
               p3.k_2 fontFamily = ColorDefaults.DefaultFontFamily;
               // Each text style copies a typography entry and sets DefaultFontFamily and 3 on it.
               // textStyle4 also differs from the others in its second and last arguments.
               m0_2 textStyle = m0_2.a(titleBase, 0L, 0L, fontFamily, null, 0L, 3, 0, 0L, null, null, 16744443);
               float horizontalPadding = 16;
               f2_2.b(title, l0.d_2.z(modifierCompanion, horizontalPadding, 0.0F, 2), 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                       0, null, textStyle, composer, 48, 0, 131068);
               l0.d_2.e(b2_2.j(modifierCompanion, 10), composer);
               String content = w9_2.a(R.string.push_reward_no_net_dialog_content, composer);
               m0_2 textStyle2 = m0_2.a(((k2_2) composer.j(localTypography)).k, 0L, 0L, fontFamily, null, 0L, 3, 0, 0L, null, null, 16744443);
               f2_2.b(content, l0.d_2.z(modifierCompanion, horizontalPadding, 0.0F, 2), 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                       0, null, textStyle2, composer, 48, 0, 131068);
               l0.d_2.e(b2_2.j(modifierCompanion, 22), composer);
               // Divider line above the button row.
               l0.d_2.e(f0.n_2.e(b2_2.d(b2_2.c(modifierCompanion, 1.0F), 1), i2.y_2.d(4282535781L), i2.y_2.b), composer);
               b2.r buttonRowModifier = b2_2.d(b2_2.c(modifierCompanion, 1.0F), 47);
               w1_2 rowPolicy = u1_2.a(l0.j_2.a, b2.d_2.j, composer, 0);
               int rowKeyHash = Long.hashCode(composer.T);
               l1_2 rowLocalMap = composer.l();
               b2.r rowComposedModifier = b2.a_2.c(buttonRowModifier, composer);
               composer.a0();
               if (composer.S) {
                  composer.k(nodeFactory);
               } else {
                  composer.k0();
               }

               m1.r.A(rowPolicy, composer, setMeasurePolicy);
               m1.r.A(rowLocalMap, composer, setLocalMap);
               // e1.o_2.p receives the same keyHash setter and applyNode that the column passed
               // separately to m1.r.s and m1.r.w.
               e1.o_2.p(rowKeyHash, composer, setKeyHash, composer, applyNode);
               m1.r.A(rowComposedModifier, composer, setModifier);
               String noText = w9_2.a(R.string.push_reward_no_net_dialog_no, composer);
               m0_2 textStyle3 = m0_2.a(((k2_2) composer.j(localTypography)).k, 0L, 0L, fontFamily, null, 0L, 3, 0, 0L, null, null, 16744443);
               b2.r noWeight = x1_2.a(modifierCompanion, 1.0F);
               Object onNo = composer.L();
               // Unlike the background block, the click handlers have no changed check. They are
               // created only when composer.L() returns empty, with fixed ActionDispatcher codes
               // 11 and 8.
               if (onNo == empty) {
                  onNo = new ActionDispatcher(11);
                  composer.h0(onNo);
               }

               f2_2.b(noText, p9_2.h(noWeight, (Function0) onNo, composer, 24576).d(new j2_2()), 0L, null, 0L, null, null, 0L, null,
                       null, 0L, 0, false, 0, 0, null, textStyle3, composer, 0, 0, 131068);
               String yesText = w9_2.a(R.string.push_reward_no_net_dialog_yes, composer);
               m0_2 textStyle4 = m0_2.a(((k2_2) composer.j(localTypography)).k, ((i1.l_2) composer.j(i1.m_2.a)).a, 0L, fontFamily, null, 0L, 3, 0, 0L,
                       null, null, 16744442);
               b2.r yesWeight = x1_2.a(modifierCompanion, 1.0F);
               Object onYes = composer.L();
               if (onYes == empty) {
                  onYes = new ActionDispatcher(8);
                  composer.h0(onYes);
               }

               f2_2.b(yesText, p9_2.h(yesWeight, (Function0) onYes, composer, 24576).d(new j2_2()), 0L, null, 0L, null, null, 0L, null,
                       null, 0L, 0, false, 0, 0, null, textStyle4, composer, 0, 0, 131068);
               // One composer.p(true) for each composer.a0(): the first closes the button row, the
               // second the column.
               composer.p(true);
               composer.p(true);
            } else {
               com.welnorix.geniex.R();
            }
            return Unit.INSTANCE;
         }
      }
   }
}
