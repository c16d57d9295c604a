/*
 * Loads one SKU's detail for the view model's skuId and mallId and stores its item in skuItem,
 * with a null result storing null. It then wraps the view model's currentSkuItem in a
 * SkuDisplayHelper for skuDisplay.
 */
package app.points

import integral.skuRepository
import app.points2.SkuDisplayHelper

class SkuDetailLoader(val viewModel: SkuDetailViewModel) {
    suspend fun load() {
        val skuId = viewModel.skuId
        val mallId = viewModel.mallId
        val skuDetail = skuRepository.getSkuDetail(skuId, mallId)
        val newSkuDetailItem = skuDetail?.let {
            val item = it.item
            val remainingExchangeTime = item?.integralSkuRule?.remainingExchangeTime
            if (item != null && remainingExchangeTime != null) {
                // turn the remaining time into an absolute deadline
                item.integralSkuRule?.deadLine =
                    System.currentTimeMillis() + remainingExchangeTime.toLong()
            }
            item
        }
        viewModel.skuItem.setValue(newSkuDetailItem)
        val newSkuDisplay = viewModel.currentSkuItem()?.let {
            SkuDisplayHelper().apply { item = it }
        }
        viewModel.skuDisplay.setValue(newSkuDisplay)
    }
}
