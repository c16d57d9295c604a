/*
 * Renders the detail screen for one RedeemDetail: redeemDetailContent lays out the success header
 * and reward card, adds discount code, conditions, point, personal-info and terms sections chosen
 * from the record's fields, then picks a bottom button, and the other functions are those pieces.
 * Each function folds changed into a dirty value with one three-bit slot per value parameter (bits
 * 1-3, 4-6, and so on). It runs its body only when composer.O returns true, otherwise calls
 * composer.R. It ends by giving the object from composer.r() a lambda that calls itself again with
 * changed or 1. Parents forward a child's slots by shifting their own dirty bits.
 */
package app.points

import android.content.Context
import android.text.TextUtils
import android.view.View
import app.points.RedeemActionClick
import app.points.DetailContent
import bm.k_2 as ViewUpdate
import app.points.ComposableContent
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.RedeemDetail
import app.compose.lambdas.Images
import app.util3.ClickableModifier
import app.util3.PriceFormatter
import app.util3.StringResources
import app.util3.TextUnits
import app.points.RedeemFontWeights as FontWeights
import java.util.Locale
import app.points.DetailClick
import q8.NetworkImages
import vo.b_2 as ViewFactory
import i2.b
import l0.a
import m1.L
import m1.O
import m1.R
import m1.S
import m1.T
import m1.X
import m1.Y
import m1.a0
import m1.d
import m1.f
import m1.g
import m1.h
import m1.h0
import m1.j
import m1.k
import m1.k0
import m1.l
import m1.p
import m1.r
import i1.B
import i1.F
import i1.J
import i1.a
import i1.g
import i1.i
import i1.k
import i1.l
import i1.n
import l3.a

// Static content of the redeem button at the bottom of the detail screen.
@JvmField
val blankContent: u1.d_2 = u1.d_2(ComposableContent(20), false, 767992396)

/**
 * Action button for a redeemed detail, called by redeemDetailContent only when subCategory is 5
 * and exchangeStatus is set and not 3. Slots hold redeemDetail in bits 1-3, toRedeem in bits 4-6
 * and toBalance in bits 7-9. A slot the caller already filled in changed is taken as given instead
 * of being checked here.
 */
fun redeemAction(
    redeemDetail: RedeemDetail,
    toRedeem: (RedeemDetail) -> Unit,
    toBalance: (RedeemDetail) -> Unit,
    composer: m1.q,
    changed: Int,
) {
    composer.Y(865163230)
    // A zero redeemDetail slot means the caller left it open. Bit 3 (8) then picks composer.h over
    // composer.f for the check, and the answer gives 4 when true or 2 when false. Example: changed
    // = 0 and composer.f returning false gives dirty = 2.
    var dirty = if ((changed and 6) == 0) {
        (if (if ((changed and 8) == 0) composer.f(redeemDetail) else composer.h(redeemDetail)) 4 else 2) or changed
    } else {
        changed
    }
    // Same pattern for the callbacks, one slot higher each and always through composer.h: toRedeem
    // yields 32 or 16, and toBalance in the next block yields 256 or 128.
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(toRedeem)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(toBalance)) 256 else 128)
    }
    // Mask 0x93 keeps bit 0 plus the low bit of each slot (2, 16, 128), and 146 is exactly
    // 2+16+128. So composer.O gets false as its second argument only when bit 0 is clear and every
    // slot has its low bit set, e.g. dirty = 146. Any slot holding just 4, 32 or 256 makes it
    // true.
    if (composer.O(dirty and 1, (dirty and 0x93) != 146)) {
        // Button color depends on the dark theme
        val containerColor: Long
        if (f0.n_2.p(composer)) {
            composer.X(-1801771611)
            containerColor = (composer.j(i1.m_2.a) as i1.l_2).a
            composer.p(false)
        } else {
            composer.X(-1801771005)
            composer.p(false)
            // Fallback when f0.n_2.p(composer) is false: the fixed i2.s_2.b is used, and the
            // color-scheme lookup through composer.j happens only in the other branch.
            containerColor = i2.s_2.b
        }
        val colors = i1.g_2.a(containerColor, composer)
        val shape = t0.e_2.a(24f)
        val buttonModifier = l0.b2_2.d(l0.d_2.y(l0.b2_2.c(b2.o_2.b, 1.0f), 16f, 10f), 44f)
        // The click object is rebuilt when any of these holds: the redeemDetail slot reads exactly
        // 4; bit 3 is set and composer.h(redeemDetail) returns true; toRedeem's slot reads 32; or
        // toBalance's slot reads 256. RedeemActionClick captures all three, so each of them can
        // force a rebuild.
        val invalid = ((dirty and 0xe) == 4 || ((dirty and 8) != 0 && composer.h(redeemDetail))) or
            ((dirty and 0x70) == 32) or
            ((dirty and 0x380) == 256)
        var onClick = composer.L()
        // Otherwise the object returned by composer.L() is reused as it is. A fresh
        // RedeemActionClick is handed to composer.h0, so the next pass reads that one back through
        // composer.L().
        if (invalid || onClick === m1.l_2.a) {
            onClick = RedeemActionClick(redeemDetail, toRedeem, toBalance, 15)
            composer.h0(onClick)
        }
        // The label is the lambda wrapping DetailContent(26, redeemDetail) under key 1404263374.
        // The cast is needed because the stored click object is typed only by it.
        @Suppress("UNCHECKED_CAST")
        i1.e_2.a(
            onClick as () -> Unit,
            buttonModifier,
            false,
            shape,
            colors,
            null,
            null,
            null,
            u1.i_2.c(1404263374, DetailContent(26, redeemDetail), composer),
            composer,
            805306416,
            484,
        )
    } else {
        composer.R()
    }
    // When composer.r() returns an object, its d field gets a lambda that calls redeemAction again
    // with the same arguments and changed or 1. On that call dirty and 1 is 1, the value
    // composer.O receives as its first argument.
    val endRestartGroup = composer.r()
    if (endRestartGroup != null) {
        endRestartGroup.d = { restartComposer: m1.q, _: Int ->
            redeemAction(redeemDetail, toRedeem, toBalance, restartComposer, changed or 1)
        }
    }
}

/**
 * Card with a title and a row holding the code, plus a copy icon and hint text while copied is
 * false. When hint is not empty it also shows a network image whose source is hint
 * (redeemDetailContent passes bannerImg); that image's click object is CodeCardClick(redeemUrl,
 * jump). Slots: code 1-3, hint 4-6, redeemUrl 7-9, jump 10-12, copied 13-15.
 */
fun discountCodeCard(
    code: String,
    hint: String,
    redeemUrl: String?,
    jump: Boolean,
    copied: Boolean,
    composer: m1.q,
    changed: Int,
) {
    composer.Y(621951499)
    // Unlike redeemAction, every parameter is checked regardless of changed and the result is
    // OR-ed over it. A slot the caller already set can therefore end up with both bits, e.g. 4 or
    // 2 = 6. composer.g is used for the two Booleans.
    val dirty = changed or (if (composer.f(code)) 4 else 2) or
        (if (composer.f(hint)) 32 else 16) or
        (if (composer.f(redeemUrl)) 256 else 128) or
        (if (composer.g(jump)) 2048 else 1024) or
        (if (composer.g(copied)) 16384 else 8192)
    // 0x2493 keeps bit 0 and the low bit of all five slots (1+2+16+128+1024+8192 = 9363), and 9362
    // is that value without bit 0. composer.O gets false only when every slot carries its low bit
    // and bit 0 is clear.
    if (composer.O(dirty and 1, (dirty and 0x2493) != 9362)) {
        val modifier = b2.o_2.b
        val cardModifier = l0.b2_2.e(n6.c_2.c(modifier, 18f, composer, modifier, 1.0f), 164f, 180f)
        val colorsLocal = i1.m_2.a
        val cardColor = (composer.j(colorsLocal) as i1.l_2).F
        val spacing16 = 16f
        val backgroundModifier = f0.n_2.e(cardModifier, cardColor, t0.e_2.a(spacing16))
        val spacing20 = 20f
        val paddedModifier = l0.d_2.y(backgroundModifier, spacing16, spacing20)
        val centerHorizontally = b2.d_2.n
        val columnPolicy = l0.w_2.a(l0.j_2.c, centerHorizontally, composer, 48)
        val hashCode = composer.T.hashCode()
        val localMap = composer.l()
        val materialized = b2.a_2.c(paddedModifier, composer)
        val nodeConstructor = a3.g_2.b
        // Emit the column node
        composer.a0()
        if (composer.S) {
            composer.k(nodeConstructor)
        } else {
            composer.k0()
        }
        val setMeasurePolicy = a3.g_2.f
        m1.r.A(columnPolicy, composer, setMeasurePolicy)
        val setLocalMap = a3.g_2.e
        m1.r.A(localMap, composer, setLocalMap)
        val setKeyHash = a3.g_2.g
        m1.r.s(composer, hashCode, setKeyHash)
        val applyKeyHash = a3.g_2.h
        m1.r.w(composer, applyKeyHash)
        val setModifier = a3.g_2.d
        m1.r.A(materialized, composer, setModifier)
        val title = StringResources.getString(R.string.redeem_discount_code, composer)
        val typographyLocal = i1.l2_2.a
        val titleStyle = (composer.j(typographyLocal) as i1.k2_2).i
        i1.f2_2.b(
            title, l0.b2_2.c(modifier, 1.0f), 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            titleStyle, composer, 48, 0, 131068,
        )
        l0.d_2.e(l0.b2_2.d(modifier, spacing20), composer)
        val centerVertically = b2.d_2.k
        val codeBackground = (composer.j(colorsLocal) as i1.l_2).B
        val spacing4 = 4f
        val codeModifier = f0.n_2.e(modifier, codeBackground, t0.e_2.a(spacing4))
        // codeDirty keeps only code's slot. It is reused below both for the copy click check and
        // as the flags handed to the code text.
        val codeDirty = dirty and 0xe
        // Rebuild the copy click when code's slot reads 4 or copied's slot (0xe000) reads 16384.
        // CodeCardClick(copied, code) captures both values, so a kept object would otherwise still
        // hold the old code or copied value.
        val copyInvalid = (codeDirty == 4) or ((dirty and 0xe000) == 16384)
        var copyAction = composer.L()
        val empty = m1.l_2.a
        if (copyInvalid || copyAction === empty) {
            copyAction = CodeCardClick(copied, code)
            composer.h0(copyAction)
        }
        // The code row's materialized modifier is built from this clickable one, so the cached
        // CodeCardClick is attached to the whole row node emitted next.
        @Suppress("UNCHECKED_CAST")
        val clickableModifier = ClickableModifier.onClick(codeModifier, copyAction as () -> Unit, composer, 0)
        val rowPolicy = l0.u1_2.a(l0.j_2.a, centerVertically, composer, 48)
        val rowHashCode = composer.T.hashCode()
        val rowLocalMap = composer.l()
        val rowMaterialized = b2.a_2.c(clickableModifier, composer)
        // Emit the code row node
        composer.a0()
        if (composer.S) {
            composer.k(nodeConstructor)
        } else {
            composer.k0()
        }
        m1.r.A(rowPolicy, composer, setMeasurePolicy)
        m1.r.A(rowLocalMap, composer, setLocalMap)
        e1.o_2.p(rowHashCode, composer, setKeyHash, composer, applyKeyHash)
        m1.r.A(rowMaterialized, composer, setModifier)
        val spacing8 = 8f
        l0.d_2.e(l0.b2_2.m(modifier, spacing8), composer)
        val codeStyle = (composer.j(typographyLocal) as i1.k2_2).g
        // Flags for the code text are codeDirty or 0x30: code's own slot goes into the text call's
        // first slot, and 0x30 fills its second. With code's slot at 4 this gives 0x34.
        i1.f2_2.b(
            code, l0.d_2.x(l0.b2_2.n(modifier, spacing16, 240f), spacing4), 0L, null, 0L, null, null, 0L, null, null,
            0L, 2, false, 2, 0, null, codeStyle, composer, codeDirty or 0x30, 24960, 110588,
        )
        l0.d_2.e(l0.b2_2.m(modifier, spacing8), composer)
        // The copy icon and the 12 spacer after it appear only while copied is false; the true
        // branch passes only its own key to composer.X.
        if (!copied) {
            composer.X(-2043540556)
            Images.resourceImage(null, R.drawable.ic_copy_code, null, null, null, null, 0.0f, false, composer, 0, 253)
            l0.d_2.e(l0.b2_2.m(modifier, 12f), composer)
        } else {
            composer.X(-2057294543)
        }
        composer.p(false)
        composer.p(true)
        // The hint text from R.string.redeem_discount_code_hint is likewise drawn only while
        // copied is false, and it comes after the code row.
        if (!copied) {
            composer.X(-870530047)
            i1.f2_2.b(
                a0.k_2.n(modifier, 10f, composer, R.string.redeem_discount_code_hint, composer), null, 0L, null, 0L,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.j(typographyLocal) as i1.k2_2).l,
                composer, 0, 0, 131070,
            )
        } else {
            composer.X(-884454131)
        }
        composer.p(false)
        composer.p(true)
        // TextUtils.isEmpty is true for null or zero length, so an empty hint leaves out both the
        // 32 spacer and the banner image.
        if (!TextUtils.isEmpty(hint)) {
            composer.X(70142907)
            l0.d_2.e(l0.b2_2.d(modifier, 32f), composer)
            // jump's slot lies in 0x1c00 and redeemUrl's in 0x380. Either one reading its higher
            // value (2048 or 256) rebuilds CodeCardClick(redeemUrl, jump).
            val bannerInvalid = ((dirty and 0x1c00) == 2048) or ((dirty and 0x380) == 256)
            var bannerAction = composer.L()
            if (bannerInvalid || bannerAction === empty) {
                bannerAction = CodeCardClick(redeemUrl, jump)
                composer.h0(bannerAction)
            }
            // ((dirty shr 3) and 0xe) moves hint's slot from bits 4-6 into the image call's first
            // slot (32 becomes 4, 16 becomes 2), and 0x30 is then added for its second slot.
            @Suppress("UNCHECKED_CAST")
            NetworkImages.image(
                hint,
                ClickableModifier.onClick(modifier, bannerAction as () -> Unit, composer, 6),
                null,
                0.0f,
                composer,
                ((dirty shr 3) and 0xe) or 0x30,
                2040,
            )
        } else {
            composer.X(55933623)
        }
        composer.p(false)
    } else {
        composer.R()
    }
    val endRestartGroup = composer.r()
    if (endRestartGroup != null) {
        endRestartGroup.d = { restartComposer: m1.q, _: Int ->
            discountCodeCard(code, hint, redeemUrl, jump, copied, restartComposer, changed or 1)
        }
    }
}

/**
 * Column of the holder's details. A heading comes first, then one infoRow for each non-null name,
 * phone and WhatsApp field. Region, city and address follow only when category is not 3, and the
 * remark comes last. Eight three-bit slots start at bit 1, with category first (checked with
 * composer.d) and remark at bits 22-24.
 */
fun personalInfoForm(
    category: Int,
    userName: String?,
    phoneNumber: String?,
    whatsappAccount: String?,
    region: String?,
    city: String?,
    address: String?,
    remark: String?,
    composer: m1.q,
    changed: Int,
) {
    composer.Y(-799661325)
    val dirty = changed or
        (if (composer.d(category)) 4 else 2) or
        (if (composer.f(userName)) 32 else 16) or
        (if (composer.f(phoneNumber)) 256 else 128) or
        (if (composer.f(whatsappAccount)) 2048 else 1024) or
        (if (composer.f(region)) 16384 else 8192) or
        (if (composer.f(city)) 131072 else 65536) or
        (if (composer.f(address)) 1048576 else 524288) or
        (if (composer.f(remark)) 8388608 else 4194304)
    // 0x492493 is bit 0 plus the low bit of all eight slots, and 4793490 (0x492492) is the same
    // without bit 0. As in discountCodeCard, each field is checked regardless of changed.
    if (composer.O(dirty and 1, (0x492493 and dirty) != 4793490)) {
        val background = (composer.j(i1.m_2.a) as i1.l_2).F
        val spacing16 = 16f
        val shape = t0.e_2.a(spacing16)
        val modifier = b2.o_2.b
        val paddedModifier = l0.d_2.A(f0.n_2.e(modifier, background, shape), spacing16, 22f, spacing16, 9f)
        val columnPolicy = l0.w_2.a(l0.j_2.c, b2.d_2.m, composer, 0)
        val hashCode = composer.T.hashCode()
        val localMap = composer.l()
        val materialized = b2.a_2.c(paddedModifier, composer)
        val nodeConstructor = a3.g_2.b
        composer.a0()
        if (composer.S) {
            composer.k(nodeConstructor)
        } else {
            composer.k0()
        }
        m1.r.A(columnPolicy, composer, a3.g_2.f)
        m1.r.A(localMap, composer, a3.g_2.e)
        m1.r.s(composer, hashCode, a3.g_2.g)
        m1.r.w(composer, a3.g_2.h)
        m1.r.A(materialized, composer, a3.g_2.d)
        i1.f2_2.b(
            StringResources.getString(R.string.redeem_personal, composer), null, 0L, null, 0L, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, (composer.j(i1.l2_2.a) as i1.k2_2).i, composer, 0, 0, 131070,
        )
        l0.d_2.e(l0.b2_2.d(modifier, 10f), composer)
        // infoRow's value slot sits at bits 4-6, where userName's slot already is, so dirty and
        // 0x70 passes it with no shift. The label slot stays zero, so infoRow checks the freshly
        // read label string itself.
        if (userName != null) {
            composer.X(62933259)
            infoRow(
                StringResources.getString(R.string.redeem_personal_name, composer),
                userName,
                composer,
                dirty and 0x70,
            )
        } else {
            composer.X(1932360357)
        }
        composer.p(false)
        // Phone's slot at bits 7-9, shifted right by 3, lands in bits 4-6. Each later field shifts
        // 3 more (6, 9, 12, 15, 18) for the same reason; e.g. remark's 8388608 becomes 32.
        if (phoneNumber != null) {
            composer.X(62936653)
            infoRow(
                StringResources.getString(R.string.redeem_personal_phone, composer),
                phoneNumber,
                composer,
                (dirty shr 3) and 0x70,
            )
        } else {
            composer.X(1932360357)
        }
        composer.p(false)
        if (whatsappAccount != null) {
            composer.X(62940211)
            infoRow(
                StringResources.getString(R.string.redeem_personal_whatsapp, composer),
                whatsappAccount,
                composer,
                (dirty shr 6) and 0x70,
            )
        } else {
            composer.X(1932360357)
        }
        composer.p(false)
        // Category 3 drops region, city and address even when they are set; every other value,
        // including 0, keeps them.
        if (category != 3) {
            composer.X(1951298660)
            if (region != null) {
                composer.X(62945935)
                infoRow(
                    StringResources.getString(R.string.redeem_personal_region, composer),
                    region,
                    composer,
                    (dirty shr 9) and 0x70,
                )
            } else {
                composer.X(1932360357)
            }
            composer.p(false)
            if (city != null) {
                composer.X(62949547)
                infoRow(
                    StringResources.getString(R.string.redeem_personal_city, composer),
                    city,
                    composer,
                    (dirty shr 12) and 0x70,
                )
            } else {
                composer.X(1932360357)
            }
            composer.p(false)
            if (address != null) {
                composer.X(62953137)
                infoRow(
                    StringResources.getString(R.string.redeem_personal_address, composer),
                    address,
                    composer,
                    (dirty shr 15) and 0x70,
                )
            } else {
                composer.X(1932360357)
            }
            composer.p(false)
        } else {
            composer.X(1932360357)
        }
        composer.p(false)
        // The remark row is independent of category and follows the address block.
        if (remark != null) {
            composer.X(62957003)
            infoRow(
                StringResources.getString(R.string.redeem_personal_note, composer),
                remark,
                composer,
                (dirty shr 18) and 0x70,
            )
        } else {
            composer.X(1932360357)
        }
        composer.p(false)
        composer.p(true)
    } else {
        composer.R()
    }
    val endRestartGroup = composer.r()
    if (endRestartGroup != null) {
        endRestartGroup.d = { restartComposer: m1.q, _: Int ->
            personalInfoForm(
                category,
                userName,
                phoneNumber,
                whatsappAccount,
                region,
                city,
                address,
                remark,
                restartComposer,
                changed or 1,
            )
        }
    }
}

/**
 * Single label and value line, used by personalInfoForm, pointDetails and conditionsOfUse. It is
 * laid out in a row node with centerVertically alignment, and its modifier is built with 1.0 and
 * 48. Slots: label in bits 1-3, value in bits 4-6.
 */
fun infoRow(
    label: String,
    value: String,
    composer: m1.q,
    changed: Int,
) {
    composer.Y(1496477128)
    // The label is checked only when changed leaves bits 1-2 (mask 6) empty. conditionsOfUse
    // passes 6 for its literal label, so that check is skipped and the slot reads 6.
    val labelDirty = if ((changed and 6) == 0) {
        changed or (if (composer.f(label)) 4 else 2)
    } else {
        changed
    }
    // The value is checked only when bits 4-5 (0x30) are empty. personalInfoForm forwards its
    // field's slot here. pointDetails and conditionsOfUse pass 0 or 6, which leave those bits
    // clear, so the value is always checked for them.
    val dirty = if ((changed and 0x30) == 0) {
        labelDirty or (if (composer.f(value)) 32 else 16)
    } else {
        labelDirty
    }
    // 0x13 keeps bit 0 and the low bits 2 and 16, and 18 means both slots show only those bits
    // while bit 0 is clear. Example: conditionsOfUse's 6 plus a value check giving 16 makes dirty
    // 22, and 22 and 0x13 = 18.
    if (composer.O(dirty and 1, (dirty and 0x13) != 18)) {
        val rowModifier = l0.b2_2.d(l0.b2_2.c(b2.o_2.b, 1.0f), 48f)
        val centerVertically = b2.d_2.k
        val rowPolicy = l0.u1_2.a(l0.j_2.a, centerVertically, composer, 48)
        val hashCode = composer.T.hashCode()
        val localMap = composer.l()
        val materialized = b2.a_2.c(rowModifier, composer)
        val nodeConstructor = a3.g_2.b
        composer.a0()
        if (composer.S) {
            composer.k(nodeConstructor)
        } else {
            composer.k0()
        }
        m1.r.A(rowPolicy, composer, a3.g_2.f)
        m1.r.A(localMap, composer, a3.g_2.e)
        m1.r.s(composer, hashCode, a3.g_2.g)
        m1.r.w(composer, a3.g_2.h)
        m1.r.A(materialized, composer, a3.g_2.d)
        val typographyLocal = i1.l2_2.a
        val labelStyle = (composer.j(typographyLocal) as i1.k2_2).k
        if (!(1.0f > 0.0)) {
            m0.a_2.a("invalid weight; must be greater than zero")
        }
        // The label text passes dirty and 0xe, its own slot. The value text below uses (dirty shr
        // 3) and 0xe, moving value's slot from bits 4-6 down to bits 1-3.
        i1.f2_2.b(
            label, l0.d_2.B(l0.f1_2(1.0f, true), 0.0f, 0.0f, 8f, 0.0f, 11), 0L, null, 0L, null, null, 0L, null, null,
            0L, 2, false, 1, 0, null, labelStyle, composer, dirty and 0xe, 24960, 110588,
        )
        // The value style starts from typography field n with FontWeights.valueWeight passed in
        // through l3.m0_2.a. The label uses field k unchanged.
        i1.f2_2.b(
            value, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
            l3.m0_2.a(
                (composer.j(typographyLocal) as i1.k2_2).n, 0L, 0L, FontWeights.valueWeight, null, 0L, 0, 0, 0L, null,
                null, 16777211,
            ),
            composer, (dirty shr 3) and 0xe, 24960, 110590,
        )
        composer.p(true)
    } else {
        composer.R()
    }
    val endRestartGroup = composer.r()
    if (endRestartGroup != null) {
        endRestartGroup.d = { restartComposer: m1.q, _: Int ->
            infoRow(label, value, restartComposer, changed or 1)
        }
    }
}

/**
 * Card with three infoRows: the reward name, its validity, and a size built from dataSpec. Each
 * value becomes an empty string when its field is null. redeemDetailContent shows it when
 * sourceType is 3 and category is 1.
 */
fun pointDetails(
    redeemDetail: RedeemDetail,
    composer: m1.q,
    changed: Int,
) {
    composer.Y(-182817066)
    // Callers pass 8 together with the forwarded slot. When that slot is still zero, redeemDetail
    // is therefore checked with composer.h rather than composer.f.
    val dirty = if ((changed and 6) == 0) {
        (if (if ((changed and 8) == 0) composer.f(redeemDetail) else composer.h(redeemDetail)) 4 else 2) or changed
    } else {
        changed
    }
    // Only bits 0 and 1 count, so composer.O gets false just when they read 2. Example: a
    // forwarded slot of 2 with 8 set gives 10, and 10 and 3 = 2.
    if (composer.O(dirty and 1, (dirty and 3) != 2)) {
        val colorScheme = (composer.j(i1.m_2.a) as i1.l_2).F
        val spacing16 = 16f
        val shape = t0.e_2.a(spacing16)
        val paddedModifier = l0.d_2.y(f0.n_2.e(b2.o_2.b, colorScheme, shape), spacing16, 9f)
        val columnPolicy = l0.w_2.a(l0.j_2.c, b2.d_2.m, composer, 0)
        val hashCode = composer.T.hashCode()
        val localMap = composer.l()
        val materialized = b2.a_2.c(paddedModifier, composer)
        val nodeConstructor = a3.g_2.b
        composer.a0()
        if (composer.S) {
            composer.k(nodeConstructor)
        } else {
            composer.k0()
        }
        m1.r.A(columnPolicy, composer, a3.g_2.f)
        m1.r.A(localMap, composer, a3.g_2.e)
        m1.r.s(composer, hashCode, a3.g_2.g)
        m1.r.w(composer, a3.g_2.h)
        m1.r.A(materialized, composer, a3.g_2.d)
        // Each row passes changed 0, so infoRow checks both the label and the value itself.
        infoRow(
            StringResources.getString(R.string.point_bonus_name, composer),
            redeemDetail.integralSkuName ?: "",
            composer,
            0,
        )
        infoRow(
            StringResources.getString(R.string.velmevia_validity, composer),
            redeemDetail.rewardValidity ?: "",
            composer,
            0,
        )
        // From 1024 up, dataSpec is divided by 1024 and printed with one decimal and a directly
        // attached GB. Below that it prints with a space before MB. Examples: 1536 gives 1.5GB,
        // 1100 gives 1.1GB after rounding, and 1000 gives 1000 MB. A null dataSpec gives an empty
        // value.
        infoRow(
            StringResources.getString(R.string.point_data_spec, composer),
            redeemDetail.dataSpec?.toInt()?.let { dataSpec ->
                if (dataSpec >= 1024) {
                    // Locale.ENGLISH keeps the decimal separator a dot whatever the device locale
                    // is, e.g. 2560 gives 2.5GB rather than 2,5GB.
                    String.format(
                        Locale.ENGLISH,
                        "%.1f",
                        (dataSpec / 1024.0f),
                    ).plus("GB")
                } else {
                    "${dataSpec % 1024} MB"
                }
            } ?: "",
            composer,
            0,
        )
        composer.p(true)
    } else {
        composer.R()
    }
    val endRestartGroup = composer.r()
    if (endRestartGroup != null) {
        endRestartGroup.d = { restartComposer: m1.q, _: Int ->
            pointDetails(redeemDetail, restartComposer, changed or 1)
        }
    }
}

/**
 * Card with name and validity rows as in pointDetails, then a row labelled Conditions Of Use
 * holding the formatted coupon threshold followed by Min. redeemDetailContent shows it only when
 * sourceType is 3, category is 3 and subCategory is 6.
 */
fun conditionsOfUse(
    redeemDetail: RedeemDetail,
    composer: m1.q,
    changed: Int,
) {
    composer.Y(-873554854)
    val dirty = if ((changed and 6) == 0) {
        (if (if ((changed and 8) == 0) composer.f(redeemDetail) else composer.h(redeemDetail)) 4 else 2) or changed
    } else {
        changed
    }
    if (composer.O(dirty and 1, (dirty and 3) != 2)) {
        val colorScheme = (composer.j(i1.m_2.a) as i1.l_2).F
        val spacing16 = 16f
        val shape = t0.e_2.a(spacing16)
        val paddedModifier = l0.d_2.y(f0.n_2.e(b2.o_2.b, colorScheme, shape), spacing16, 9f)
        val columnPolicy = l0.w_2.a(l0.j_2.c, b2.d_2.m, composer, 0)
        val hashCode = composer.T.hashCode()
        val localMap = composer.l()
        val materialized = b2.a_2.c(paddedModifier, composer)
        val nodeConstructor = a3.g_2.b
        composer.a0()
        if (composer.S) {
            composer.k(nodeConstructor)
        } else {
            composer.k0()
        }
        m1.r.A(columnPolicy, composer, a3.g_2.f)
        m1.r.A(localMap, composer, a3.g_2.e)
        m1.r.s(composer, hashCode, a3.g_2.g)
        m1.r.w(composer, a3.g_2.h)
        m1.r.A(materialized, composer, a3.g_2.d)
        infoRow(
            StringResources.getString(R.string.point_bonus_name, composer),
            redeemDetail.integralSkuName ?: "",
            composer,
            0,
        )
        infoRow(
            StringResources.getString(R.string.velmevia_validity, composer),
            redeemDetail.rewardValidity ?: "",
            composer,
            0,
        )
        // PriceFormatter.format gets the threshold currency and amount. A null result leaves the
        // value as just the leading space and Min.; otherwise a formatted X becomes X Min.
        val value = PriceFormatter.format(
            redeemDetail.couponThresholdCurrency,
            redeemDetail.couponThresholdAmount,
        )
        // 6 fills the label slot with both bits, so infoRow skips checking this fixed label but
        // still checks the value.
        infoRow("Conditions Of Use", (value ?: "").plus(" Min."), composer, 6)
        composer.p(true)
    } else {
        composer.R()
    }
    val endRestartGroup = composer.r()
    if (endRestartGroup != null) {
        endRestartGroup.d = { restartComposer: m1.q, _: Int ->
            conditionsOfUse(redeemDetail, restartComposer, changed or 1)
        }
    }
}

/**
 * Builds the whole detail screen from paddingValues and redeemDetail: the success header and
 * reward card, then the optional sections and terms, and after them the bottom button. Slots:
 * paddingValues 1-3, redeemDetail 4-6, category 7-9, toRedeem 10-12, toBalance 13-15. The category
 * argument drives the header text and the coin count, while the sections follow the record's own
 * fields.
 */
fun redeemDetailContent(
    paddingValues: l0.o1_2,
    redeemDetail: RedeemDetail,
    category: Int,
    toRedeem: (RedeemDetail) -> Unit,
    toBalance: (RedeemDetail) -> Unit,
    composer: m1.q,
    changed: Int,
) {
    composer.Y(-1057913482)
    // Each slot is checked only when changed leaves it zero. For redeemDetail, bit 6 (0x40)
    // switches the check from composer.f to composer.h.
    var dirty = if ((changed and 6) == 0) {
        (if (composer.f(paddingValues)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or
            (if (if ((changed and 0x40) == 0) composer.f(redeemDetail) else composer.h(redeemDetail)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.d(category)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(toRedeem)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.h(toBalance)) 16384 else 8192)
    }
    // Same five-slot rule as discountCodeCard: 9362 is 2+16+128+1024+8192, so composer.O gets
    // false only when all five low bits are set and bit 0 is clear.
    if (composer.O(dirty and 1, (dirty and 0x2493) != 9362)) {
        val modifier = b2.o_2.b
        val rootModifier = l0.d_2.w(modifier, paddingValues)
        val verticalArrangement = l0.j_2.c
        val startAlignment = b2.d_2.m
        val rootPolicy = l0.w_2.a(verticalArrangement, startAlignment, composer, 0)
        val rootHashCode = composer.T.hashCode()
        val rootLocalMap = composer.l()
        val rootMaterialized = b2.a_2.c(rootModifier, composer)
        val nodeConstructor = a3.g_2.b
        // Emit the root column node
        composer.a0()
        if (composer.S) {
            composer.k(nodeConstructor)
        } else {
            composer.k0()
        }
        val setMeasurePolicy = a3.g_2.f
        m1.r.A(rootPolicy, composer, setMeasurePolicy)
        val setLocalMap = a3.g_2.e
        m1.r.A(rootLocalMap, composer, setLocalMap)
        val setKeyHash = a3.g_2.g
        m1.r.s(composer, rootHashCode, setKeyHash)
        val applyKeyHash = a3.g_2.h
        m1.r.w(composer, applyKeyHash)
        val setModifier = a3.g_2.d
        m1.r.A(rootMaterialized, composer, setModifier)
        val spacing16 = 16f
        val noPadding = 0f
        val scrollModifier = f0.n_2.r(
            l0.y_2.a(l0.b2_2.c(l0.d_2.y(modifier, spacing16, noPadding), 1.0f), 1.0f),
            f0.n_2.q(composer),
            true,
            true,
        )
        val scrollPolicy = l0.w_2.a(verticalArrangement, b2.d_2.n, composer, 48)
        val scrollHashCode = composer.T.hashCode()
        val scrollLocalMap = composer.l()
        val scrollMaterialized = b2.a_2.c(scrollModifier, composer)
        // Emit the scrollable column node
        composer.a0()
        if (composer.S) {
            composer.k(nodeConstructor)
        } else {
            composer.k0()
        }
        m1.r.A(scrollPolicy, composer, setMeasurePolicy)
        m1.r.A(scrollLocalMap, composer, setLocalMap)
        e1.o_2.p(scrollHashCode, composer, setKeyHash, composer, applyKeyHash)
        m1.r.A(scrollMaterialized, composer, setModifier)
        l0.d_2.e(l0.b2_2.d(modifier, spacing16), composer)
        val centerVertically = b2.d_2.k
        val horizontalArrangement = l0.j_2.a
        val headerPolicy = l0.u1_2.a(horizontalArrangement, centerVertically, composer, 48)
        val headerHashCode = composer.T.hashCode()
        val headerLocalMap = composer.l()
        val headerMaterialized = b2.a_2.c(modifier, composer)
        // Emit the header row node
        composer.a0()
        if (composer.S) {
            composer.k(nodeConstructor)
        } else {
            composer.k0()
        }
        m1.r.A(headerPolicy, composer, setMeasurePolicy)
        m1.r.A(headerLocalMap, composer, setLocalMap)
        e1.o_2.p(headerHashCode, composer, setKeyHash, composer, applyKeyHash)
        m1.r.A(headerMaterialized, composer, setModifier)
        Images.resourceImage(null, R.drawable.redeem_success, null, null, null, null, 0.0f, false, composer, 0, 253)
        l0.d_2.e(l0.b2_2.m(modifier, 8f), composer)
        // Category 2 shows R.string.point_detail_congratulation; every other value, 0 included,
        // shows R.string.redeem_success.
        i1.f2_2.b(
            StringResources.getString(
                if (category == 2) R.string.point_detail_congratulation else R.string.redeem_success,
                composer,
            ),
            null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, i1.e_2.g(composer).g,
            composer, 0, 0, 131070,
        )
        composer.p(true)
        // The card row's modifier is built with 30, 1.0 and 108, a background from color-scheme
        // field F in a 16-radius shape, and 16 padding. The image box inside it uses imageWidth
        // 104 and imageHeight 76.
        val cardModifier = l0.d_2.x(
            f0.n_2.e(
                l0.b2_2.d(n6.c_2.c(modifier, 30f, composer, modifier, 1.0f), 108f),
                i1.e_2.f(composer).F,
                t0.e_2.a(spacing16),
            ),
            spacing16,
        )
        val cardPolicy = l0.u1_2.a(horizontalArrangement, b2.d_2.j, composer, 0)
        val cardHashCode = composer.T.hashCode()
        val cardLocalMap = composer.l()
        val cardMaterialized = b2.a_2.c(cardModifier, composer)
        // Emit the card row node
        composer.a0()
        if (composer.S) {
            composer.k(nodeConstructor)
        } else {
            composer.k0()
        }
        m1.r.A(cardPolicy, composer, setMeasurePolicy)
        m1.r.A(cardLocalMap, composer, setLocalMap)
        e1.o_2.p(cardHashCode, composer, setKeyHash, composer, applyKeyHash)
        m1.r.A(cardMaterialized, composer, setModifier)
        val imageWidth = 104f
        val imageWidthModifier = l0.b2_2.m(modifier, imageWidth)
        val imageHeight = 76f
        val imageBoxModifier = l0.b2_2.d(imageWidthModifier, imageHeight)
        val boxPolicy = l0.p_2.d(b2.d_2.a, false)
        val boxHashCode = composer.T.hashCode()
        val boxLocalMap = composer.l()
        val boxMaterialized = b2.a_2.c(imageBoxModifier, composer)
        // Emit the image box node
        composer.a0()
        if (composer.S) {
            composer.k(nodeConstructor)
        } else {
            composer.k0()
        }
        m1.r.A(boxPolicy, composer, setMeasurePolicy)
        m1.r.A(boxLocalMap, composer, setLocalMap)
        e1.o_2.p(boxHashCode, composer, setKeyHash, composer, applyKeyHash)
        m1.r.A(boxMaterialized, composer, setModifier)
        // sourceType 2 or 3 draws the ic_item_game_redeem_bg2 drawable, then the reward image as a
        // 76 by 76 icon aligned by centerStart. Any other value, null included, draws only the
        // reward image across the 104 by 76 box, clipped with 12-radius corners. Both placeholder
        // arguments get color-scheme field l.
        val sourceType = redeemDetail.sourceType
        if (sourceType != 3 && sourceType != 2) {
            composer.X(-1653769612)
            NetworkImages.imageWithPlaceholders(
                redeemDetail.integralSkuImage,
                "",
                f2.f_2.b(l0.b2_2.d(l0.b2_2.m(modifier, imageWidth), imageHeight), t0.e_2.a(12f)),
                m2.b_2(i1.e_2.f(composer).l),
                m2.b_2(i1.e_2.f(composer).l),
                null,
                composer,
                36912,
                6,
                31712,
            )
            composer.p(false)
        } else {
            composer.X(-1654727729)
            Images.resourceImage(
                f2.f_2.b(l0.b2_2.d(l0.b2_2.m(modifier, imageWidth), imageHeight), t0.e_2.a(12f)),
                R.drawable.ic_item_game_redeem_bg2,
                null,
                null,
                null,
                null,
                0.0f,
                false,
                composer,
                0,
                252,
            )
            val integralSkuImage = redeemDetail.integralSkuImage
            val iconModifier = l0.b2_2.d(
                l0.b2_2.m(l0.d_2.B(modifier, 14f, 0.0f, 0.0f, 0.0f, 14), imageHeight),
                imageHeight,
            )
            val centerStart = b2.d_2.d
            NetworkImages.imageWithPlaceholders(
                integralSkuImage,
                "",
                l0.u_2.a.a(iconModifier, centerStart),
                m2.b_2(i1.e_2.f(composer).l),
                m2.b_2(i1.e_2.f(composer).l),
                null,
                composer,
                36912,
                0,
                32736,
            )
            composer.p(false)
        }
        composer.p(true)
        val infoModifier = l0.d_2.A(modifier, 12f, noPadding, noPadding, noPadding)
        val infoPolicy = l0.w_2.a(verticalArrangement, startAlignment, composer, 0)
        val infoHashCode = composer.T.hashCode()
        val infoLocalMap = composer.l()
        val infoMaterialized = b2.a_2.c(infoModifier, composer)
        // Emit the info column node
        composer.a0()
        if (composer.S) {
            composer.k(nodeConstructor)
        } else {
            composer.k0()
        }
        m1.r.A(infoPolicy, composer, setMeasurePolicy)
        m1.r.A(infoLocalMap, composer, setLocalMap)
        e1.o_2.p(infoHashCode, composer, setKeyHash, composer, applyKeyHash)
        m1.r.A(infoMaterialized, composer, setModifier)
        i1.f2_2.b(
            redeemDetail.integralSkuName ?: "", null, 0L, null, 0L, null, null, 0L, null, null, 0L, 2, false, 2, 0,
            null, i1.e_2.g(composer).n, composer, 0, 24960, 110590,
        )
        l0.d_2.e(l0.y_2.a(modifier, 1.0f), composer)
        val bottomPolicy = l0.u1_2.a(horizontalArrangement, centerVertically, composer, 48)
        val bottomHashCode = composer.T.hashCode()
        val bottomLocalMap = composer.l()
        val bottomMaterialized = b2.a_2.c(modifier, composer)
        // Emit the bottom row node
        composer.a0()
        if (composer.S) {
            composer.k(nodeConstructor)
        } else {
            composer.k0()
        }
        m1.r.A(bottomPolicy, composer, setMeasurePolicy)
        m1.r.A(bottomLocalMap, composer, setLocalMap)
        e1.o_2.p(bottomHashCode, composer, setKeyHash, composer, applyKeyHash)
        m1.r.A(bottomMaterialized, composer, setModifier)
        i1.f2_2.b(
            redeemDetail.exchangeTime ?: "", null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            i1.e_2.g(composer).l, composer, 0, 0, 131070,
        )
        if (!(1.0f > 0.0)) {
            m0.a_2.a("invalid weight; must be greater than zero")
        }
        l0.d_2.e(l0.f1_2(1.0f, true), composer)
        // The coin icon and integralCount appear only when the category argument is 1 and
        // integralCount is above 0. A null count is treated as 0, so the text never reads null.
        if (category == 1) {
            composer.X(2138756005)
            if ((redeemDetail.integralCount ?: 0) > 0) {
                composer.X(2138817664)
                Images.resourceImage(null, R.drawable.ic_coin_redeem, null, null, null, null, 0.0f, false, composer, 0, 253)
                // The count text uses hd.k_2.q(16) as its size and FontWeights.countWeight as its
                // weight. Its color is the literal passed through i2.y_2.d, not a theme field.
                val countText = redeemDetail.integralCount.toString()
                val fontSize = hd.k_2.q(16)
                i1.f2_2.b(
                    countText, null, i2.y_2.d(4294922312L), null, fontSize, null, FontWeights.countWeight, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 24960, 0, 262058,
                )
            } else {
                composer.X(2131596493)
            }
            composer.p(false)
        } else {
            composer.X(2131596493)
        }
        composer.p(false)
        composer.p(true)
        composer.p(true)
        composer.p(true)
        // Discount card only for subCategory 1. bannerJumpOuterFlag == true turns a null flag into
        // false. A null code or banner becomes an empty string, and the empty banner leaves the
        // image out of the card.
        if (redeemDetail.subCategory != 1) {
            composer.X(-612247944)
        } else {
            composer.X(-604452188)
            discountCodeCard(
                redeemDetail.exchangeCode ?: "",
                redeemDetail.bannerImg ?: "",
                redeemDetail.bannerJumpUrl,
                redeemDetail.bannerJumpOuterFlag == true,
                redeemDetail.subCategory == 4,
                composer,
                0,
            )
        }
        composer.p(false)
        // The conditions card needs all three of sourceType 3, category 3 and subCategory 6. A 16
        // spacer comes before each optional section.
        if (redeemDetail.sourceType == 3 && redeemDetail.category == 3 && redeemDetail.subCategory == 6) {
            composer.X(-603858538)
            l0.d_2.e(l0.b2_2.j(modifier, spacing16), composer)
            // (dirty shr 3) and 0xe moves redeemDetail's slot from 0x70 into the callee's first
            // slot, so 32 becomes 4. 8 is OR-ed into the same flags.
            conditionsOfUse(redeemDetail, composer, 8 or ((dirty shr 3) and 0xe))
        } else {
            composer.X(-612247944)
        }
        composer.p(false)
        // redeemDetail's slot is forwarded the same way as for conditionsOfUse, with 8 set so
        // pointDetails checks with composer.h.
        if (redeemDetail.sourceType == 3 && redeemDetail.category == 1) {
            composer.X(-603572873)
            l0.d_2.e(l0.b2_2.j(modifier, spacing16), composer)
            pointDetails(redeemDetail, composer, 8 or ((dirty shr 3) and 0xe))
        } else {
            composer.X(-612247944)
        }
        composer.p(false)
        // isPhysicalReward alone decides this section. personalInfoForm receives
        // redeemDetail.category, not the category argument, so its region, city and address rule
        // follows the record.
        if (redeemDetail.isPhysicalReward) {
            composer.X(-603391027)
            l0.d_2.e(l0.b2_2.j(modifier, spacing16), composer)
            personalInfoForm(
                redeemDetail.category,
                redeemDetail.userName,
                redeemDetail.phoneNumber,
                redeemDetail.whatsAppAccount,
                redeemDetail.region,
                redeemDetail.city,
                redeemDetail.address,
                redeemDetail.remark,
                composer,
                0,
            )
            composer.p(false)
        } else {
            composer.X(-612247944)
            composer.p(false)
        }
        // Validity text is passed only for records with category 1. A null timeLines becomes an
        // empty string, which still draws the badge because termsAndConditions tests only for
        // null. Other categories pass null and hide it.
        val timeLines = if (redeemDetail.category == 1) redeemDetail.timeLines ?: "" else null
        termsAndConditions(
            redeemDetail.integralSkuDetail ?: "",
            timeLines,
            composer,
            0,
        )
        l0.d_2.e(l0.b2_2.d(modifier, spacing16), composer)
        composer.p(true)
        // Action button when subCategory is 5 and exchangeStatus is set and not 3. A null
        // exchangeStatus falls through to the else branch.
        if (redeemDetail.subCategory == 5 && redeemDetail.exchangeStatus != 3 && redeemDetail.exchangeStatus != null) {
            composer.X(-332962224)
            // redeemDetail's slot (bits 4-6) is shifted into redeemAction's first slot with 8 set;
            // e.g. 32 becomes 4, so detailFlags = 12.
            val detailFlags = 8 or ((dirty shr 3) and 0xe)
            // Shifting by 6 moves toRedeem from bits 10-12 to 4-6 and toBalance from bits 13-15 to
            // 7-9, which are redeemAction's second and third slots; e.g. 2048 becomes 32 and 16384
            // becomes 256.
            val callbackFlags = dirty shr 6
            redeemAction(
                redeemDetail,
                toRedeem,
                toBalance,
                composer,
                detailFlags or (callbackFlags and 0x70) or (callbackFlags and 0x380),
            )
            composer.p(false)
        } else {
            // Otherwise a button with the fixed blankContent label appears in three cases:
            // subCategory 1; category 3 with subCategory 4; or category 3 with subCategory 6 when
            // couponStatus is not 0. A null couponStatus also passes that last test.
            if (redeemDetail.subCategory == 1 ||
                (redeemDetail.category == 3 && redeemDetail.subCategory == 4) ||
                (redeemDetail.category == 3 && redeemDetail.subCategory == 6 && redeemDetail.couponStatus != 0)
            ) {
                composer.X(-332439161)
                // Button color depends on the dark theme
                val containerColor: Long
                if (f0.n_2.p(composer)) {
                    composer.X(-1119049369)
                    containerColor = i1.e_2.f(composer).a
                    composer.p(false)
                } else {
                    composer.X(-1119048763)
                    composer.p(false)
                    containerColor = i2.s_2.b
                }
                val colors = i1.g_2.a(containerColor, composer)
                val shape = t0.e_2.a(24f)
                val buttonModifier = l0.b2_2.d(l0.d_2.y(l0.b2_2.c(modifier, 1.0f), spacing16, 10f), 44f)
                // DetailClick(25, redeemDetail) captures only redeemDetail, so only its slot
                // forces a new click object. That happens when the slot reads 32, or when bit 6 is
                // set and composer.h returns true; the callback slots play no part here.
                val invalid = (dirty and 0x70) == 32 || ((dirty and 0x40) != 0 && composer.h(redeemDetail))
                var onClick = composer.L()
                if (invalid || onClick === m1.l_2.a) {
                    onClick = DetailClick(25, redeemDetail)
                    composer.h0(onClick)
                }
                @Suppress("UNCHECKED_CAST")
                i1.e_2.a(
                    onClick as () -> Unit,
                    buttonModifier,
                    false,
                    shape,
                    colors,
                    null,
                    null,
                    null,
                    blankContent,
                    composer,
                    805306416,
                    484,
                )
            } else {
                composer.X(-342540542)
            }
            composer.p(false)
        }
        composer.p(true)
    } else {
        composer.R()
    }
    val endRestartGroup = composer.r()
    if (endRestartGroup != null) {
        endRestartGroup.d = { restartComposer: m1.q, _: Int ->
            redeemDetailContent(
                paddingValues,
                redeemDetail,
                category,
                toRedeem,
                toBalance,
                restartComposer,
                changed or 1,
            )
        }
    }
}

/**
 * Terms section, drawn only for a non-empty rule string. It holds a heading, an optional badge
 * with exchangeValidityDisplay, and an Android View made by ViewFactory(27) and updated through
 * ViewUpdate(integralGoodsRule, 23). Slots: integralGoodsRule in bits 1-3, exchangeValidityDisplay
 * in bits 4-6.
 */
fun termsAndConditions(
    integralGoodsRule: String,
    exchangeValidityDisplay: String?,
    composer: m1.q,
    changed: Int,
) {
    composer.Y(-597181396)
    // Both checks run regardless of changed and are OR-ed over it. The 0x13 and 18 test that
    // follows is the same two-slot rule as in infoRow.
    val dirty = changed or (if (composer.f(integralGoodsRule)) 4 else 2) or
        (if (composer.f(exchangeValidityDisplay)) 32 else 16)
    if (composer.O(dirty and 1, (dirty and 0x13) != 18)) {
        // An empty rule hides the heading, the badge and the view together, even when
        // exchangeValidityDisplay is set.
        if (integralGoodsRule.length > 0) {
            composer.X(-876285943)
            val modifier = b2.o_2.b
            val columnModifier = l0.b2_2.c(modifier, 1.0f)
            val columnPolicy = l0.w_2.a(l0.j_2.c, b2.d_2.m, composer, 0)
            val hashCode = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = b2.a_2.c(columnModifier, composer)
            val nodeConstructor = a3.g_2.b
            composer.a0()
            if (composer.S) {
                composer.k(nodeConstructor)
            } else {
                composer.k0()
            }
            val setMeasurePolicy = a3.g_2.f
            m1.r.A(columnPolicy, composer, setMeasurePolicy)
            val setLocalMap = a3.g_2.e
            m1.r.A(localMap, composer, setLocalMap)
            val setKeyHash = a3.g_2.g
            m1.r.s(composer, hashCode, setKeyHash)
            val applyKeyHash = a3.g_2.h
            m1.r.w(composer, applyKeyHash)
            val setModifier = a3.g_2.d
            m1.r.A(materialized, composer, setModifier)
            i1.f2_2.b(
                a0.k_2.n(modifier, 22f, composer, R.string.terms_and_conditions, composer), null, 0L, null, 0L, null,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.j(i1.l2_2.a) as i1.k2_2).i, composer, 0, 0,
                131070,
            )
            l0.d_2.e(l0.b2_2.d(modifier, 11f), composer)
            // The badge depends only on a non-null display string. An empty one still draws it,
            // holding just the valid_on text and a space.
            if (exchangeValidityDisplay != null) {
                composer.X(-1349602056)
                val colorsLocal = i1.m_2.a
                val badgeModifier = f0.n_2.e(modifier, (composer.j(colorsLocal) as i1.l_2).J, t0.e_2.a(2f))
                val centerVertically = b2.d_2.k
                val rowPolicy = l0.u1_2.a(l0.j_2.a, centerVertically, composer, 48)
                val rowHashCode = composer.T.hashCode()
                val rowLocalMap = composer.l()
                val rowMaterialized = b2.a_2.c(badgeModifier, composer)
                composer.a0()
                if (composer.S) {
                    composer.k(nodeConstructor)
                } else {
                    composer.k0()
                }
                m1.r.A(rowPolicy, composer, setMeasurePolicy)
                m1.r.A(rowLocalMap, composer, setLocalMap)
                e1.o_2.p(rowHashCode, composer, setKeyHash, composer, applyKeyHash)
                m1.r.A(rowMaterialized, composer, setModifier)
                // validText comes from a0.k_2.q given the valid_on string, a single space and
                // exchangeValidityDisplay. It is drawn with size hd.k_2.q(12) in color-scheme
                // field a.
                val validText = a0.k_2.q(
                    StringResources.getString(R.string.valid_on, composer),
                    " ",
                    exchangeValidityDisplay,
                )
                val fontSize = hd.k_2.q(12)
                val textColor = (composer.j(colorsLocal) as i1.l_2).a
                val spacing4 = 4f
                i1.f2_2.b(
                    validText, l0.d_2.A(modifier, spacing4, spacing4, 15f, spacing4), textColor, null, fontSize, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24624, 0, 262120,
                )
                composer.p(true)
                l0.d_2.e(l0.b2_2.d(modifier, 12f), composer)
            } else {
                composer.X(-1364809881)
            }
            composer.p(false)
            // The factory depends on no parameter. It is therefore created only when composer.L()
            // yields m1.l_2.a and is reused on every later pass.
            var factory = composer.L()
            val empty = m1.l_2.a
            if (factory === empty) {
                factory = ViewFactory(27)
                composer.h0(factory)
            }
            @Suppress("UNCHECKED_CAST")
            val viewFactory = factory as (Context) -> View
            // The update object captures integralGoodsRule, so it is replaced when the rule's slot
            // reads 4. A kept one would still carry the previous rule to the view.
            val ruleInvalid = (dirty and 0xe) == 4
            var update = composer.L()
            if (ruleInvalid || update === empty) {
                update = ViewUpdate(integralGoodsRule, 23)
                composer.h0(update)
            }
            // b4.j_2.a gets the factory cast to (Context) -> View and the update cast to (View) ->
            // Unit, with null between them and flags 6 and 2.
            @Suppress("UNCHECKED_CAST")
            b4.j_2.a(viewFactory, null, update as (View) -> Unit, composer, 6, 2)
            composer.p(true)
        } else {
            composer.X(-891149482)
        }
        composer.p(false)
    } else {
        composer.R()
    }
    // Restart hook that replays both strings with changed or 1.
    val endRestartGroup = composer.r()
    if (endRestartGroup != null) {
        endRestartGroup.d = { restartComposer: m1.q, _: Int ->
            termsAndConditions(integralGoodsRule, exchangeValidityDisplay, restartComposer, changed or 1)
        }
    }
}
