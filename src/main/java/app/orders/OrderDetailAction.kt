/*
 * Runs one of three order detail actions, chosen by an integer id, against the given activity. Id
 * 0 opens the payment page in a web screen, id 1 opens customer service with an order summary
 * attached, and any other id starts a repeat purchase. The body runs inside with(activity), so
 * startActivity and viewModel are the activity's own. Ids 1 and above do nothing when the view
 * model has no order.
 */
package app.orders

import android.content.Intent
import app.account.RegionResolver
import app.dispatch2.skuDescription
import app.dispatch2.startBuyAgain
import app.endpoint.UrlEndpoint
import app.support.SupportNavigator
import accumulate.ui.appendQueryParams
import com.welnorix.velmevia.api.response.Sku
import com.welnorix.velmevia.interceptor.CustomServiceExtInfo
import com.welnorix.velmevia.order.OrderDetailActivity
import org.json.JSONObject

class OrderDetailAction(private val activity: OrderDetailActivity, private val actionId: Int) :
    () -> Unit {
    override fun invoke() {
        with(activity) {
            when (actionId) {
                // Opens the payment page in the web screen.
                0 -> {
                    // This throws if "/shop/web" is not registered in the navigator map. The
                    // lookup sits outside the try below, so that exception reaches the caller.
                    val target = SupportNavigator.map["/shop/web"]
                        ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(SupportNavigator.app, target).apply {
                        // The URL gets a "lan" query parameter from the resolved language. The
                        // extras ask the web screen for no title, dark style and a non-full
                        // layout.
                        putExtra(
                            "url",
                            UrlEndpoint.PAYMENT_INDEX.url.appendQueryParams(mapOf("lan" to RegionResolver.language()))
                        )
                        putExtra("showTitle", false)
                        putExtra("dark", true)
                        putExtra("full", false)
                    }
                    // Any Throwable from startActivity is swallowed, so a missing target activity
                    // does not crash the screen.
                    try {
                        startActivity(intent)
                    } catch (e: Throwable) {
                        // The page could not be opened; nothing else to do.
                    }
                }

                // Opens customer service with the order details attached.
                1 -> {
                    viewModel.order?.let { order ->

                        val orderNo = order.orderNo

                        // Custom bundles describe the whole bundle with its activity name and
                        // bundle URL. All sku names are joined by commas, and null names become
                        // empty strings, so ["A", null, "B"] gives "A,,B".
                        val customInfo = if (order.orderType == "CUSTOM_BUNDLE") {
                            CustomServiceExtInfo(
                                orderNo,
                                order.activityName,
                                order.customBundleUrl,
                                order.orderTime,
                                null,
                                null,
                                order.finalCurrencyAmount,
                                order.commodityOrderListDTOList?.map { it.skuName }
                                    ?.joinToString(",") { it.orEmpty() },
                                null
                            )
                        } else {

                            // Other orders use only the first sku. A null or empty list gives a
                            // null sku, and every sku field then falls back to an empty string.
                            val sku: Sku? = order.commodityOrderListDTOList?.getOrNull(0)

                            CustomServiceExtInfo(
                                orderNo,
                                sku?.skuName ?: "",
                                sku?.skuLogo ?: "",
                                order.orderTime,
                                sku?.size ?: "",
                                sku?.validity ?: "",
                                order.finalCurrencyAmount,
                                null,
                                sku?.skuDescription(sku.validity) ?: ""
                            )

                        }

                        customInfo?.run {

                            SupportNavigator.openCustomerService(
                                this@with,
                                "order",
                                orderId = orderNo,
                                extra = JSONObject().apply {

                                    // Inside apply, this is the JSONObject, so the info object is
                                    // captured here. The nested ext?.run below rebinds this to the
                                    // string, and name and price must still be read from info.
                                    val info = this@run
                                    // Image, create time and order number are each put into the
                                    // JSON only when non-null. The orderNo on the title line
                                    // resolves to the local value taken from the order, because
                                    // locals win over receiver members.
                                    image?.let {
                                        put("imageUrl", it)
                                    }

                                    createTime?.let { t ->
                                        put("memo", "Create time: $t")
                                    }

                                    orderNo?.let { no ->
                                        put("title", "Order Number: $no")
                                    }
                                    // When ext is present, content is a name line, then one line
                                    // per comma-separated part, then the total in red. For
                                    // example, "A,B" gives four divs: name, A, B and total.
                                    ext?.run {

                                        val sb = StringBuilder()

                                        sb.append("<div style='color:#666;line-height:20px'>${info.name}</div>")
                                        split(",").forEach {
                                            sb.append("<div style='color:#666;line-height:15px'>${it}</div>")
                                        }
                                        sb.append("<div style='color:#666;line-height:20px'>Total: <span style='color:red'>${info.price}</span></div>")

                                        put("content", sb)

                                    } ?: kotlin.run {
                                        // Without ext, content is three fixed lines: name, attr
                                        // and total.
                                        val sb = StringBuilder()

                                        sb.append("<div style='color:#666;line-height:20px'>${info.name}</div>")
                                            .append("<div style='color:#666;line-height:20px'>${info.attr}</div>")
                                            .append("<div style='color:#666;line-height:20px'>Total: <span style='color:red'>${info.price}</span></div>")
                                        put("content", sb.toString())
                                    }

                                }
                            )
                        }
                    }
                }

                // Buys the same order again.
                else -> {
                    viewModel.order?.run {
                        // The repeat purchase receives the current order and the activity as its
                        // context.
                        startBuyAgain(this, this@with)
                    }
                }
            }
        }
    }
}
