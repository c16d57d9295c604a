/*
 * Draws one fixed piece of benefit-page UI, a title bar or a status icon when invoke is called
 * with a composer and an integer of changed flags, and caseIndex picks which. Cases 0 to 3 each
 * place a benefit image drawable whose padding value is 24 when compact is true and 10 otherwise.
 * Cases 2 and 3 then open nested layout nodes on top of that image and fill them with check icons
 * and texts. Cases 4 and 5 pass a background and insets to CommonComponents.TopTitleBar, and any
 * other index shows AccumulateUi.LadderStatusIcon. Both fields are final and set only in the
 * constructors, so each instance renders the same branch every time.
 */
package app.balance;

import com.welnorix.geniex.R;

import accumulate.ui.AccumulateUi;
import app.compose.lambdas.CommonComponents;
import app.theme.ColorDefaults;
import app.util3.BalanceComposablesKt;
import app.util3.StringResources;

import i1.f2_2;
import i1.h2_2;

import l0.b2_2;
import l0.l2_2;

/**
 * Composable content of the benefit pages and title bars; caseIndex selects the content.
 */
public final class BenefitContentLambda implements pp.e_2 {
    /**
     * Values 0 to 5 reach the numbered cases in invoke, and every other value falls through to the
     * default branch.
     */
    public final int caseIndex;
    /**
     * Chooses between two sets of padding numbers in cases 0 to 3 and between two ways of getting
     * insets in cases 4 and 5. The default branch passes it on to LadderStatusIcon.
     */
    public final boolean compact;

    /**
     * Ignores mask and always sets caseIndex to 6. Instances built here therefore always run the
     * default branch and render LadderStatusIcon with the given compact value.
     */
    public BenefitContentLambda(int mask, boolean compact) {
        this.caseIndex = 6;
        this.compact = compact;
    }

    /**
     * Casts composerArg to m1.q and changedArg to Integer, so arguments of any other type throw
     * ClassCastException. Every branch returns ap.q.a.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.caseIndex) {
            case 0:
                {
                    m1.q composer = (m1.q) composerArg;
                    int changed = (Integer) changedArg;
                    // composer.O receives the lowest bit of changed and whether the low two bits
                    // differ from 2. For example, changed = 2 yields (0, false) and changed = 3
                    // yields (1, true). When O returns false, the branch only calls composer.R and
                    // emits nothing else.
                    if (composer.O(changed & 1, (changed & 3) != 2)) {
                        // compact true gives 24 and false gives 10. The value goes in as the
                        // padding argument of l0.d_2.z on the base modifier b2.o_2.b.
                        float verticalPadding = this.compact ? 24 : 10;
                        CommonComponents.IconImage(l0.d_2.z(b2.o_2.b, 0.0F, verticalPadding, 1), R.drawable.ic_b_stub_benefit_1_3, null, null, null,
                                null, 0.0F, false, composer, 0, 252);
                    } else {
                        composer.R();
                    }
                    return ap.q.a;
                }
            case 1:
                {
                    m1.q composer = (m1.q) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.O(changed & 1, (changed & 3) != 2)) {
                        // Same as case 0, but it shows the drawable ic_b_stub_benefit_2_3.
                        float verticalPadding = this.compact ? 24 : 10;
                        CommonComponents.IconImage(l0.d_2.z(b2.o_2.b, 0.0F, verticalPadding, 1), R.drawable.ic_b_stub_benefit_2_3, null, null, null,
                                null, 0.0F, false, composer, 0, 252);
                    } else {
                        composer.R();
                    }
                    return ap.q.a;
                }
            case 2:
                {
                    m1.q composer = (m1.q) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.O(changed & 1, (changed & 3) != 2)) {
                        // Outer box: background image with a column of two checked lines on top
                        y2.o0_2 boxPolicy = l0.p_2.d(b2.d_2.a, false);
                        // The key hash is read from composer.T before the node is opened. Each
                        // nested node below repeats the same order: policy, key hash, locals,
                        // modifier through b2.a_2.c, then composer.a0. After that comes
                        // composer.k(constructor) when composer.S is true or composer.k0
                        // otherwise, and finally the setters. Keep that order when editing any
                        // node.
                        int boxKeyHash = Long.hashCode(composer.T);
                        m1.l1_2 boxLocals = composer.l();
                        b2.o_2 modifier = b2.o_2.b;
                        b2.r boxModifier = b2.a_2.c(modifier, composer);
                        a3.h_2.A.getClass();
                        // This constructor value is captured once and reused by the column and
                        // both rows below.
                        a3.f_2 constructor = a3.g_2.b;
                        composer.a0();
                        if (composer.S) {
                            composer.k(constructor);
                        } else {
                            composer.k0();
                        }
                        // The setters fetched here are reused for every nested node in this case.
                        // Nested nodes call e1.o_2.p in place of the m1.r.s plus m1.r.w pair used
                        // for the box.
                        a3.e_2 setMeasurePolicy = a3.g_2.f;
                        m1.r.A(boxPolicy, composer, setMeasurePolicy);
                        a3.e_2 setLocals = a3.g_2.e;
                        m1.r.A(boxLocals, composer, setLocals);
                        Integer boxKeyHashValue = boxKeyHash;
                        a3.e_2 setKeyHash = a3.g_2.g;
                        m1.r.s(composer, boxKeyHashValue, setKeyHash);
                        a3.d_2 reuseNode = a3.g_2.h;
                        m1.r.w(composer, reuseNode);
                        a3.e_2 setModifier = a3.g_2.d;
                        m1.r.A(boxModifier, composer, setModifier);
                        boolean compact = this.compact;
                        // Unlike cases 0 and 1, this image passes true as its last boolean and
                        // different trailing integers. Its padding value is still 24 when compact
                        // and 10 otherwise.
                        CommonComponents.IconImage(l0.d_2.z(modifier, 0.0F, compact ? (float) 24 : 10, 1), R.drawable.ic_b_stub_benefit_3_3, null,
                                null, null, null, 0.0F, true, composer, 12582912, 124);
                        // Only the second padding value depends on compact: 40 when true and 24
                        // when false. The values 58 and 24 are fixed.
                        b2.r columnPadding = l0.d_2.B(modifier, 58, compact ? (float) 40 : 24, 24, 0.0F, 8);
                        // The column is built from l0.j_2.c and b2.d_2.m. Its node holds the two
                        // rows that follow.
                        l0.x_2 columnPolicy = l0.w_2.a(l0.j_2.c, b2.d_2.m, composer, 0);
                        int columnKeyHash = Long.hashCode(composer.T);
                        m1.l1_2 columnLocals = composer.l();
                        b2.r columnModifier = b2.a_2.c(columnPadding, composer);
                        composer.a0();
                        if (composer.S) {
                            composer.k(constructor);
                        } else {
                            composer.k0();
                        }
                        m1.r.A(columnPolicy, composer, setMeasurePolicy);
                        m1.r.A(columnLocals, composer, setLocals);
                        // A single call here receives the key hash together with both setKeyHash
                        // and reuseNode.
                        e1.o_2.p(columnKeyHash, composer, setKeyHash, composer, reuseNode);
                        m1.r.A(columnModifier, composer, setModifier);
                        b2.h_2 rowAlignment = b2.d_2.k;
                        l0.c_2 rowArrangement = l0.j_2.a;
                        // Both rows share this arrangement and alignment and pass 48 as the last
                        // argument.
                        l0.w1_2 firstRowPolicy = l0.u1_2.a(rowArrangement, rowAlignment, composer, 48);
                        int firstRowKeyHash = Long.hashCode(composer.T);
                        m1.l1_2 firstRowLocals = composer.l();
                        b2.r firstRowModifier = b2.a_2.c(modifier, composer);
                        composer.a0();
                        if (composer.S) {
                            composer.k(constructor);
                        } else {
                            composer.k0();
                        }
                        m1.r.A(firstRowPolicy, composer, setMeasurePolicy);
                        m1.r.A(firstRowLocals, composer, setLocals);
                        e1.o_2.p(firstRowKeyHash, composer, setKeyHash, composer, reuseNode);
                        m1.r.A(firstRowModifier, composer, setModifier);
                        float checkPadding = 8;
                        // The check icon modifier applies padding 8 through l0.d_2.z and size 14
                        // through b2_2.j. The second row rebuilds the same chain inline rather
                        // than reusing this object.
                        b2.r checkModifier = l0.d_2.z(modifier, checkPadding, 0.0F, 2);
                        float checkSize = 14;
                        CommonComponents.IconImage(b2_2.j(checkModifier, checkSize), R.drawable.checkbox_check_enable, null, null, null, null, 0.0F, false,
                                composer, 6, 252);
                        // Both check texts use the same color literal, font size spFromInt(10) and
                        // DefaultFontFamily. Only the string resource and the text modifier
                        // differ.
                        String firstText = StringResources.stringResource(R.string.b_stub_benefit_3_1, composer);
                        long textColor = i2.y_2.d(4280690236L);
                        long fontSize = BalanceComposablesKt.spFromInt(10);
                        p3.k_2 fontFamily = ColorDefaults.DefaultFontFamily;
                        f2_2.b(firstText, null, textColor, null, fontSize, null, fontFamily, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer,
                                24960, 24576, 245674);
                        // Pairs with the composer.a0 of the first row, so the first row is closed
                        // before the second row opens as a sibling inside the column.
                        composer.p(true);
                        l0.w1_2 secondRowPolicy = l0.u1_2.a(rowArrangement, rowAlignment, composer, 48);
                        int secondRowKeyHash = Long.hashCode(composer.T);
                        m1.l1_2 secondRowLocals = composer.l();
                        b2.r secondRowModifier = b2.a_2.c(modifier, composer);
                        composer.a0();
                        if (composer.S) {
                            composer.k(constructor);
                        } else {
                            composer.k0();
                        }
                        m1.r.A(secondRowPolicy, composer, setMeasurePolicy);
                        m1.r.A(secondRowLocals, composer, setLocals);
                        e1.o_2.p(secondRowKeyHash, composer, setKeyHash, composer, reuseNode);
                        m1.r.A(secondRowModifier, composer, setModifier);
                        CommonComponents.IconImage(b2_2.j(l0.d_2.z(modifier, checkPadding, 0.0F, 2), checkSize), R.drawable.checkbox_check_enable, null, null,
                                null, null, 0.0F, false, composer, 6, 252);
                        // Only the second text gets a modifier; the first passes null. Its
                        // trailing integer arguments differ from those of the first text.
                        b2.r secondTextModifier = l0.d_2.B(modifier, 0.0F, 4, 0.0F, 0.0F, 13);
                        f2_2.b(StringResources.stringResource(R.string.b_stub_benefit_3_2, composer), secondTextModifier, i2.y_2.d(4280690236L), null,
                                BalanceComposablesKt.spFromInt(10), null, fontFamily, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 25008, 24576,
                                245672);
                        // These three calls pair, in order, with the still-open composer.a0 calls
                        // of the second row, the column and the box. Case 2 has four a0 calls and
                        // four p(true) calls, and the two counts must stay equal when children are
                        // added or removed.
                        composer.p(true);
                        composer.p(true);
                        composer.p(true);
                    } else {
                        composer.R();
                    }
                    return ap.q.a;
                }
            case 3:
                {
                    m1.q composer = (m1.q) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.O(changed & 1, (changed & 3) != 2)) {
                        // Outer box: background image with a row of two text columns on top
                        y2.o0_2 boxPolicy = l0.p_2.d(b2.d_2.b, false);
                        int boxKeyHash = Long.hashCode(composer.T);
                        m1.l1_2 boxLocals = composer.l();
                        b2.o_2 modifier = b2.o_2.b;
                        b2.r boxModifier = b2.a_2.c(modifier, composer);
                        a3.h_2.A.getClass();
                        a3.f_2 constructor = a3.g_2.b;
                        composer.a0();
                        if (composer.S) {
                            composer.k(constructor);
                        } else {
                            composer.k0();
                        }
                        a3.e_2 setMeasurePolicy = a3.g_2.f;
                        m1.r.A(boxPolicy, composer, setMeasurePolicy);
                        a3.e_2 setLocals = a3.g_2.e;
                        m1.r.A(boxLocals, composer, setLocals);
                        Integer boxKeyHashValue = boxKeyHash;
                        a3.e_2 setKeyHash = a3.g_2.g;
                        m1.r.s(composer, boxKeyHashValue, setKeyHash);
                        a3.d_2 reuseNode = a3.g_2.h;
                        m1.r.w(composer, reuseNode);
                        a3.e_2 setModifier = a3.g_2.d;
                        m1.r.A(boxModifier, composer, setModifier);
                        boolean compact = this.compact;
                        // The image matches case 2, with padding 24 when compact and 10 otherwise,
                        // the same boolean and the same trailing integers.
                        CommonComponents.IconImage(l0.d_2.z(modifier, 0.0F, compact ? 24 : 10, 1), R.drawable.ic_b_stub_benefit_4_3, null, null, null,
                                null, 0.0F, true, composer, 12582912, 124);
                        // The row modifier starts from b2_2.m(modifier, 300) and adds padding 22
                        // plus 46 when compact or 32 otherwise.
                        b2.r rowPadding = l0.d_2.B(b2_2.m(modifier, 300), 22, compact ? 46 : 32, 0.0F, 0.0F, 12);
                        l0.w1_2 rowPolicy = l0.u1_2.a(l0.j_2.a, b2.d_2.j, composer, 0);
                        int rowKeyHash = Long.hashCode(composer.T);
                        m1.l1_2 rowLocals = composer.l();
                        b2.r rowModifier = b2.a_2.c(rowPadding, composer);
                        composer.a0();
                        if (composer.S) {
                            composer.k(constructor);
                        } else {
                            composer.k0();
                        }
                        m1.r.A(rowPolicy, composer, setMeasurePolicy);
                        m1.r.A(rowLocals, composer, setLocals);
                        e1.o_2.p(rowKeyHash, composer, setKeyHash, composer, reuseNode);
                        m1.r.A(rowModifier, composer, setModifier);
                        // Both columns start from l0.x1_2.a(modifier, 1.0F) and differ only in
                        // their padding values.
                        b2.r leftColumnPadding = l0.d_2.B(l0.x1_2.a(modifier, 1.0F), 0.0F, 0.0F, 56, 0.0F, 11);
                        // The column arrangement and alignment are taken once and shared by the
                        // left and right columns.
                        l0.e_2 columnArrangement = l0.j_2.c;
                        b2.g_2 columnAlignment = b2.d_2.m;
                        l0.x_2 leftColumnPolicy = l0.w_2.a(columnArrangement, columnAlignment, composer, 0);
                        int leftColumnKeyHash = Long.hashCode(composer.T);
                        m1.l1_2 leftColumnLocals = composer.l();
                        b2.r leftColumnModifier = b2.a_2.c(leftColumnPadding, composer);
                        composer.a0();
                        if (composer.S) {
                            composer.k(constructor);
                        } else {
                            composer.k0();
                        }
                        m1.r.A(leftColumnPolicy, composer, setMeasurePolicy);
                        m1.r.A(leftColumnLocals, composer, setLocals);
                        e1.o_2.p(leftColumnKeyHash, composer, setKeyHash, composer, reuseNode);
                        m1.r.A(leftColumnModifier, composer, setModifier);
                        // The left column shows home_balance in primaryColor, then
                        // b_stub_benefit_4_1 in the literal color. The right column reverses that
                        // color order: b_stub_benefit_4_2 in the literal color, then
                        // feedback_title in primaryColor.
                        String balanceText = StringResources.stringResource(R.string.home_balance, composer);
                        long primaryColor = i2.s_2.c;
                        long fontSize = BalanceComposablesKt.spFromInt(12);
                        p3.k_2 fontFamily = ColorDefaults.DefaultFontFamily;
                        f2_2.b(balanceText, null, primaryColor, null, fontSize, null, fontFamily, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer,
                                24960, 24960, 241578);
                        f2_2.b(StringResources.stringResource(R.string.b_stub_benefit_4_1, composer), null, i2.y_2.d(4294958656L), null,
                                BalanceComposablesKt.spFromInt(12), null, fontFamily, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 24960, 24960,
                                241578);
                        // Closes the left column so that the right column opens as its sibling
                        // inside the row.
                        composer.p(true);
                        b2.r rightColumnPadding = l0.d_2.B(l0.x1_2.a(modifier, 1.0F), 4, 0.0F, 16, 0.0F, 10);
                        l0.x_2 rightColumnPolicy = l0.w_2.a(columnArrangement, columnAlignment, composer, 0);
                        int rightColumnKeyHash = Long.hashCode(composer.T);
                        m1.l1_2 rightColumnLocals = composer.l();
                        b2.r rightColumnModifier = b2.a_2.c(rightColumnPadding, composer);
                        composer.a0();
                        if (composer.S) {
                            composer.k(constructor);
                        } else {
                            composer.k0();
                        }
                        m1.r.A(rightColumnPolicy, composer, setMeasurePolicy);
                        m1.r.A(rightColumnLocals, composer, setLocals);
                        e1.o_2.p(rightColumnKeyHash, composer, setKeyHash, composer, reuseNode);
                        m1.r.A(rightColumnModifier, composer, setModifier);
                        f2_2.b(StringResources.stringResource(R.string.b_stub_benefit_4_2, composer), null, i2.y_2.d(4294958656L), null,
                                BalanceComposablesKt.spFromInt(12), null, fontFamily, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 24960, 24960,
                                241578);
                        f2_2.b(StringResources.stringResource(R.string.feedback_title, composer), null, primaryColor, null,
                                BalanceComposablesKt.spFromInt(12), null, fontFamily, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 24960, 24960,
                                241578);
                        // These three calls close the right column, the row and the box, in that
                        // order. Case 3 has four a0 calls and four p(true) calls.
                        composer.p(true);
                        composer.p(true);
                        composer.p(true);
                    } else {
                        composer.R();
                    }
                    return ap.q.a;
                }
            case 4:
                {
                    m1.q composer = (m1.q) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.O(changed & 1, (changed & 3) != 2)) {
                        // Cases 4 and 5 use the same background, i2.s_2.i.
                        long background = i2.s_2.i;
                        l2_2 insets;
                        // When compact is true, the insets are a fresh l0.i0_2 created after the X
                        // and p(false) pair. Otherwise h2_2.a(composer) is called between X and
                        // p(false), so that call falls inside the pair. Each branch passes its own
                        // constant to X.
                        if (this.compact) {
                            composer.X(-780209656);
                            composer.p(false);
                            insets = new l0.i0_2();
                        } else {
                            composer.X(-780208411);
                            insets = h2_2.a(composer);
                            composer.p(false);
                        }
                        // The insets go in as the third argument and the background as the fourth.
                        // The other optional arguments are null, with 3072 and 51 trailing.
                        CommonComponents.TopTitleBar(null, null, insets, background, null, null, composer, 3072, 51);
                    } else {
                        composer.R();
                    }
                    return ap.q.a;
                }
            case 5:
                {
                    m1.q composer = (m1.q) composerArg;
                    int changed = (Integer) changedArg;
                    // Identical to case 4 except for the constants passed to composer.X.
                    if (composer.O(changed & 1, (changed & 3) != 2)) {
                        long background = i2.s_2.i;
                        l2_2 insets;
                        if (this.compact) {
                            composer.X(862939720);
                            composer.p(false);
                            insets = new l0.i0_2();
                        } else {
                            composer.X(862940965);
                            insets = h2_2.a(composer);
                            composer.p(false);
                        }
                        CommonComponents.TopTitleBar(null, null, insets, background, null, null, composer, 3072, 51);
                    } else {
                        composer.R();
                    }
                    return ap.q.a;
                }
            default:
                {
                    // changedArg is cast to Integer only as a type check, and its value is not
                    // read. The flags passed to LadderStatusIcon always come from m1.r.D(1).
                    m1.q composer = (m1.q) composerArg;
                    ((Integer) changedArg).getClass();
                    int flags = m1.r.D(1);
                    AccumulateUi.LadderStatusIcon(this.compact, composer, flags);
                    return ap.q.a;
                }
        }
    }

    /**
     * The only constructor that stores a caller-chosen caseIndex, so it is the way to reach cases
     * 0 to 5. The two-argument constructor always picks 6.
     */
    public BenefitContentLambda(boolean compact, int caseIndex, byte marker) {
        this.caseIndex = caseIndex;
        this.compact = compact;
    }
}
