/*
 * Holds one redeem code as the API returns it, with nullable fields that default to null when
 * absent, plus two flags the UI sets locally. As a PopupsModel, it derives its popup type from its
 * own type field and passes its description through unchanged.
 */
package com.welnorix.velmevia.api.response

import popup.PopupsModel
import java.math.BigDecimal

/**
 * The description getter is renamed to descriptionText on the JVM so that it does not clash with
 * the getDescription override below.
 */
data class RedeemCode(

    val amount: BigDecimal? = null,

    val code: String? = null,

    val joinStatus: String? = null,

    val commodityItemDTOList: List<CommodityItemDTO>? = null,

    //倒计时
    val countdown: Long? =  null,

    val currency: String? =  null,

    val discount: Int? =  null,

    val exchangeCodeId: Long? = null,

    val reduceAmount: String? = null,  // 兑换券价格

    // 兑换券的名称
    val taskName: String? = null,

    /**
     * 兑换券类型：[TYPE_COMMODITY] 或 [TYPE_FIX_MONEY]
     */
    val type: String? = null,

    val validityPeriod: String? =  null,

    @get:JvmName("descriptionText")
    val description: String? = null,
    val startTime: String? = null,
    val specifyType: String? = null,
    val useAmount: BigDecimal? = null,
    val useThreshold: Int? = null,

    var selected: Boolean? = false,  //额外数据 本地ui处理或者其他逻辑
    private var expand: Boolean = false //额外数据 本地ui处理或者其他逻辑

) : PopupsModel {
    companion object {
        const val TYPE_COMMODITY = "COMMODITY"
        const val TYPE_FIX_MONEY = "FIX_MONEY"
        const val STATUS_USED = "USED"
        const val STATUS_EXPIRE = "EXPIRE"
    }

    fun isExpanded(): Boolean {
        return expand
    }

    /**
     * Changes expand in place. Because expand is a constructor property, this also changes equals
     * and hashCode.
     */
    fun setExpand(expand: Boolean) {
        this.expand = expand
    }

    /**
     * For example, "FIX_MONEY" yields "coupon_detailed", while "COMMODITY" or a null type yields
     * "".
     */
    override fun type(): String {
        // 仅固定金额兑换券返回 coupon_detailed
        return if (TYPE_FIX_MONEY == type) {
            "coupon_detailed"
        } else {
            ""
        }
    }

    /** The popup's description is the bean's own. */
    override fun getDescription(): String? = description
}
