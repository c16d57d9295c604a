package com.welnorix.geniex.core.api.response

/**
 * 描述 : 满减礼包之商品详情
 */
data class GoodyBag(
        var item: GoodyBagItem? = null
)
