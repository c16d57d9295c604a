package com.welnorix.velmevia.api.request

/**
 * 查询商品SKU列表，分页
 */
class MallSkuPageRequest(
    /**
     * 商城商品标签ID
     */
    val tagId: Long,
    /**
     * 当前页
     */
    val current: Int,
    /**
     * 每页大小
     */
    val size: Int
) : Request() {
    /**
     * 升序、降序字段
     */
    val orderBy: String = ""

    /**
     * 是否升序
     */
    val isAsc: Boolean = false
}
