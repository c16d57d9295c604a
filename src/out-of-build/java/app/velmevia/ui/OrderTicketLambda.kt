/*
 * Routes one three-argument function object to two drawing paths by caseIndex, which the secondary
 * constructors set to 0 or 1. Case 0 shows RecordComposables.ErrorState only when nothing is
 * refreshing and a() on the items' current value returns 0. It then passes a
 * RecordListContentLambda to PagingLists.PagingLazyColumn. Any other index draws an order ticket:
 * one c_2.m call per SKU, then optional discount and voucher lines with a leading minus. Both
 * paths need p2 as an m1.q and p3 as an Int mask, and neither reads p1.
 */
package app.velmevia.ui

import app.common.PagingLists
import app.common.Strings
import app.lists.RecordListContentLambda
import app.orders.OrderDetailedSkuUiState
import com.welnorix.geniex.R
import l0.b2_2
import app.runtime.changes.w0_2

/**
 * Compose lambdas for the record list and the order ticket; dispatches on [caseIndex].
 */
class OrderTicketLambda private constructor(
    private val caseIndex: Int,
    private val payload: Any?,
    private val firstValue: Any?,
    private val secondValue: Any?,
    private val hasDiscount: Boolean,
    private val onAction: Function1<*, *>,
) : (Any?, Any?, Any?) -> Any? {

    constructor(
        skuList: List<*>,
        discount: String?,
        vouchers: String?,
        hasDiscount: Boolean,
        onAction: Function1<*, *>,
    ) : this(1, skuList, discount, vouchers, hasDiscount, onAction)

    /**
     * With caseIndex 0, viewModel goes to firstValue and refreshing to secondValue, the order in
     * which case 0 casts them back.
     */
    constructor(
        items: m6.a_2<*>,
        hasDiscount: Boolean,
        viewModel: RecordViewModel,
        onAction: Function1<*, *>,
        refreshing: w0_2<*>,
    ) : this(0, items, viewModel, refreshing, hasDiscount, onAction)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Only 0 is matched; every other index, including 1, takes the order-ticket branch.
        when (caseIndex) {
            0 -> {
                val items = payload as m6.a_2<*>
                val vm = firstValue as RecordViewModel
                val refreshing = secondValue as w0_2<*>
                val composed = p2 as m1.q
                val mask = p3 as Int
                // The second argument is false only when mask bits 0x11 equal exactly 16: mask 16
                // gives false, while 17 or 0 give true. On a false result only R is called.
                if (composed.O(mask and 1, (mask and 0x11) != 16)) {
                    val isRefreshing = refreshing.value as Boolean
                    val email = hasDiscount
                    // The empty view needs refreshing to be false and a() on the current items.c
                    // value to return 0; hasDiscount picks inboundState, otherwise outboundState.
                    if (!isRefreshing && (items.c.value as l6.w_2<*>).a() == 0) {
                        composed.X(1485164452)
                        RecordComposables.ErrorState(email, if (email) vm.inboundState.value else vm.outboundState.value, composed, 64)
                    } else {
                        composed.X(1480903285)
                    }
                    composed.p(false)
                    // Boolean or does not short-circuit, so g, h, h and f all run on every pass.
                    val changed = composed.g(email) or composed.h(vm) or composed.h(items)
                    val changedAll = changed or composed.f(onAction)
                    var content = composed.L()
                    // A new RecordListContentLambda is stored with h0 only when an input changed
                    // or L returned the sentinel m1.l_2.a; otherwise L's value is reused.
                    if (changedAll || content === m1.l_2.a) {
                        content = RecordListContentLambda(items, email, vm, onAction, 1)
                        composed.h0(content)
                    }
                    PagingLists.PagingLazyColumn(
                        null, null, null, null, null, null, false, null,
                        content as Function1<*, *>,
                        composed,
                        0,
                        511,
                    )
                } else {
                    composed.R()
                }
            }
            else -> {
                val p0 = payload as List<OrderDetailedSkuUiState>
                val p5 = firstValue as String?
                val email = secondValue as String?
                val composed = p2 as m1.q
                val mask = p3 as Int
                if (composed.O(mask and 1, (mask and 0x11) != 16)) {
                    // Column layout node
                    val measurePolicy = l0.w_2.a(l0.j_2.c, b2.d_2.m, composed, 0)
                    val currentCompositeKeyHashCode = composed.T.hashCode()
                    val localMap = composed.l()
                    val modifier = b2.o_2.b
                    val materialized = b2.a_2.c(modifier, composed)
                    val factory = a3.g_2.b
                    composed.a0()
                    if (composed.S) {
                        composed.k(factory)
                    } else {
                        composed.k0()
                    }
                    m1.r.A(measurePolicy, composed, a3.g_2.f)
                    m1.r.A(localMap, composed, a3.g_2.e)
                    m1.r.s(composed, currentCompositeKeyHashCode, a3.g_2.g)
                    m1.r.w(composed, a3.g_2.h)
                    m1.r.A(materialized, composed, a3.g_2.d)
                    composed.X(-171567581)
                    for (sku in p0) {
                        com.bumptech.glide.c_2.m(sku, onAction, composed, 0)
                    }
                    composed.p(false)
                    l0.d_2.e(b2_2.d(b2_2.c(modifier, 1.0f), 4f), composed)
                    // A null discount hides its row; otherwise the amount gets a leading minus, so
                    // "5.00" shows as "-5.00". Vouchers below follow the same rule.
                    if (p5 == null) {
                        composed.X(-1023357611)
                    } else {
                        composed.X(-1023357610)
                        com.bumptech.glide.c_2.b(Strings.stringResource(R.string.velmevia_discount, composed), "-$p5", composed, 0)
                    }
                    composed.p(false)
                    if (email == null) {
                        composed.X(-1023208811)
                    } else {
                        composed.X(-1023208810)
                        com.bumptech.glide.c_2.b(Strings.stringResource(R.string.velmevia_vouchers, composed), "-$email", composed, 0)
                    }
                    composed.p(false)
                    // The bottom gap is 16f only when hasDiscount is true and both amounts are
                    // null, else 2f; for example, hasDiscount with vouchers "3" gives 2f.
                    l0.d_2.e(
                        b2_2.d(b2_2.c(modifier, 1.0f), if (hasDiscount && p5 == null && email == null) 16f else 2f),
                        composed,
                    )
                    composed.p(true)
                } else {
                    composed.R()
                }
            }
        }
        return Unit
    }
}
