package app.plan

import android.content.Context
import app.velmevia.api.ApiException
import app.velmevia.api.OrderApi
import app.background.CoroutineTask as ApplyCatalog
import com.welnorix.geniex.R
import com.welnorix.velmevia.api.response.CategoryTagX
import com.welnorix.velmevia.api.response.Sku
import com.welnorix.velmevia.api.response.SubCategoryTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import logging.DebugSwitch
import logging.Logger
import app.home.ui.MallViewModel
import app.home.ui.ModelFactory
import app.pay.PayViewModel as OrderConfirmViewModel
import app.push2.BuyRecord
import util.AppContext
import util.SystemProps
import java.math.BigDecimal
import kotlin.coroutines.Continuation

/**
 * The suspend blocks of the merged class that the app builds (the other kinds stand in
 * PlanLoadCoroutineUnreached): kind 7 loads the shop's plan catalog for the mall view model
 * (app.home.ui.OwnerScope), kind 12 loads the order confirmation of the checkout
 * (app.home3.CheckoutRefreshCoroutine). The continuation argument of the constructors is the
 * caller's and is not kept.
 */
class PlanLoadCoroutine private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?
) : suspend (CoroutineScope) -> Any? {

    /** Kind 7: the mall view model, the buy-record job and the buy records it fills. */
    constructor(second: Any?, third: Any?, fourth: Any?, continuation: Continuation<*>?, kind: Int) :
        this(kind, null, second, third, fourth)

    /** Kind 12: the checkout view model, the skus, the activity id and the activity type. */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, continuation: Continuation<*>?, kind: Int) :
        this(kind, first, second, third, fourth)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (kind) {
            7 -> loadPlanCatalog(scope)
            else -> {
                // Every kind not listed above lands here.
                val viewModel = first as OrderConfirmViewModel
                val confirmation = OrderApi.confirmOrder(second as List<*>, third as Long?, fourth as String?)
                if (confirmation != null) {
                    // Each confirmed sku takes the order-level currency before the result is
                    // published.
                    confirmation.confirmSkuDTOList?.forEach { it.currency = confirmation.currency }
                }
                viewModel.orderConfirmation = confirmation
                Unit
            }
        }
    }

    private suspend fun loadPlanCatalog(scope: CoroutineScope): Any? {
        val viewModel = second as MallViewModel
        var catalog: Map<CategoryTagX, List<SubCategoryTag>?> = viewModel.requestCatalog(scope)
        if (catalog.isEmpty()) {
            // An empty server catalog falls back to the built-in one only with the debug switch
            // off and the oobe country property equal to "NG"; otherwise the catalog stays empty.
            if (!DebugSwitch.enabled && SystemProps.get("persist.sys.oobe_country") == "NG") {
                catalog = buildPlanCatalog()
                viewModel.usingDefaultCatalog = true
            } else {
                viewModel.usingDefaultCatalog = false
            }
        } else {
            viewModel.usingDefaultCatalog = false
        }
        for ((category, subTags) in catalog) {
            if (subTags != null) {
                for (tag in subTags) {
                    val skuList = tag.skuList
                    if (skuList != null) {
                        // The first sku naming an app or carrying app infos describes the whole sub category
                        val sku = skuList.firstOrNull {
                            !it.appName.isNullOrEmpty() || !it.appInfoDTOList.isNullOrEmpty()
                        }
                        if (sku != null) {
                            tag.directFlag = !sku.appName.isNullOrEmpty()
                            tag.appName = sku.appName
                            tag.appInfoDTOList = sku.appInfoDTOList
                            // The category flag is overwritten for each matching sub tag, so the
                            // last such sub tag in the list decides it.
                            category.directFlag = tag.directFlag
                        }
                    }
                }
            }
        }
        // A second pass is needed because a category can become direct only after all of its sub
        // tags are seen. Every sub tag of a direct category is then marked direct.
        for ((category, subTags) in catalog) {
            if (category.directFlag == true && subTags != null) {
                for (tag in subTags) {
                    tag.directFlag = true
                }
            }
        }
        Logger.d("shop", "wait likeSkusJob finish")
        Logger.d("shop", "wait dbJob finish")
        (third as Job).join()
        val buyRecords = fourth as ArrayList<BuyRecord>
        Logger.d("shop", "dbJob finish, the buyRecords is $buyRecords")
        if (buyRecords.isNotEmpty()) {
            // If two records share an appName, the later one wins.
            val recordsByApp = buyRecords.associateBy { it.appName }
            for ((category, subTags) in catalog) {
                if (category.directFlag == true && subTags != null) {
                    for (tag in subTags) {
                        // Sub tags with no matching record get 0, so they sort after every bought
                        // app.
                        tag.buyCount = recordsByApp[tag.appName]?.buyCount ?: 0
                    }
                    (subTags as MutableList<SubCategoryTag>).sortWith(compareByDescending { it.buyCount })
                }
            }
        }
        Logger.d("shop", "sort by buyRecords finish")
        val rollover = AppContext.get().getString(R.string.velmevia_rollover)
        // Applying the catalog runs on the main dispatcher, after all the sorting above is done
        // off it.
        withContext(
            Dispatchers.Main,
            ApplyCatalog(viewModel, catalog, rollover, null, 9) as suspend CoroutineScope.() -> Any?
        )
        return Unit
    }

    /**
     * LinkedHashMap keeps the categories in insertion order. Categories and sub categories use
     * fixed negative ids, and skus take ids from -1 downward.
     */
    private fun buildPlanCatalog(): LinkedHashMap<CategoryTagX, List<SubCategoryTag>> {
        val map = LinkedHashMap<CategoryTagX, List<SubCategoryTag>>()
        // Sku ids count down from -1 and only advance when a sku was actually added
        var nextSkuId = -1L

        // Converting through toString keeps the decimal as written, so 100f becomes 100.0 rather
        // than a binary float expansion.
        fun price(value: Float): BigDecimal = BigDecimal(value.toString())

        fun sku(
            target: MutableList<Sku>?,
            nameNew: String,
            price: BigDecimal,
            volume: String,
            isTrial: Boolean,
            duration: String,
            appName: String? = null
        ) {
            // A sub tag whose skuList is null gets no sku, and no id is consumed.
            if (target != null) {
                target.add(ModelFactory.createSku(nextSkuId, nameNew, price, volume, isTrial, duration, appName))
                nextSkuId--
            }
        }

        ModelFactory.createCategoryTag(-1, "Daily Plan").also { category ->
            val subTags = ArrayList<SubCategoryTag>()
            subTags.add(
                ModelFactory.createSubCategoryTag(category.id, -1, "1-Day").also {
                    sku(it.skuList, "100MB daily plan", price(100f), "100 MB", true, "1 Day")
                    sku(it.skuList, "500MB daily plan", price(300f), "500 MB", true, "1 Day")
                    sku(it.skuList, "1GB daily plan", price(400f), "1 GB", true, "1 Day")
                }
            )
            subTags.add(
                ModelFactory.createSubCategoryTag(category.id, -2, "3-Day").also {
                    sku(it.skuList, "200MB 3-day plan", price(200f), "200 MB", true, "3 Day")
                    sku(it.skuList, "500MB 3-day plan", price(300f), "500 MB", true, "3 Day")
                    sku(it.skuList, "2.2GB 3-day plan", price(700f), "2.2 GB", true, "3 Day")
                    sku(it.skuList, "3.5 GB 3-day plan", price(950f), "3.5 GB", true, "3 Day")
                }
            )
            map[category] = subTags
        }
        // Weekly plan
        ModelFactory.createCategoryTag(-2, "Weekly Plan").also { category ->
            val subTags = ArrayList<SubCategoryTag>()
            subTags.add(
                ModelFactory.createSubCategoryTag(category.id, -3, "7-Day").also {
                    sku(it.skuList, "1.5GB 7-day plan", price(800f), "1.5 GB", false, "7 Day")
                    sku(it.skuList, "2GB 7-day plan", price(900f), "2 GB", false, "7 Day")
                    sku(it.skuList, "5GB 7-day plan", price(1600f), "5 GB", false, "7 Day")
                    sku(it.skuList, "7GB 7-day plan", price(2200f), "7 GB", false, "7 Day")
                }
            )
            subTags.add(
                ModelFactory.createSubCategoryTag(category.id, -4, "14-Day").also {
                    sku(it.skuList, "4GB 14-day plan", price(1400f), "4 GB", false, "14 Day")
                    sku(it.skuList, "8GB 14-day plan", price(2600f), "8 GB", false, "14 Day")
                    sku(it.skuList, "12GB 14-day plan", price(3500f), "12 GB", false, "14 Day")
                }
            )
            map[category] = subTags
        }
        ModelFactory.createCategoryTag(-3, "Monthly Plan").also { category ->
            val subTags = ArrayList<SubCategoryTag>()
            subTags.add(
                ModelFactory.createSubCategoryTag(category.id, -5, "30-Day").also {
                    sku(it.skuList, "2.5GB 30-day plan", price(1800f), "2.5 GB", false, "30 Day")
                    sku(it.skuList, "5.5GB 30-day plan", price(2300f), "5.5 GB", false, "30 Day")
                    sku(it.skuList, "12GB 30-day plan", price(4000f), "12 GB", false, "30 Day")
                    sku(it.skuList, "25GB 30-day plan", price(8000f), "25 GB", false, "30 Day")
                }
            )
            map[category] = subTags
        }
        // These bundle skus carry an appName, so loadPlanCatalog marks their sub tags and
        // categories as direct; the daily, weekly and monthly plans have none.
        ModelFactory.createCategoryTag(-4, "Social Bundle").also { category ->
            val subTags = ArrayList<SubCategoryTag>()
            subTags.add(
                ModelFactory.createSubCategoryTag(category.id, -6, "WhatsApp").also {
                    // BigDecimal.valueOf(20) has scale 0, unlike price(20f), which gives 20.0;
                    // equals() tells them apart, but compareTo() does not.
                    sku(it.skuList, "WhatsApp 50MB daily plan", BigDecimal.valueOf(20), "50 MB", true, "1 Day", "WhatsApp")
                    sku(it.skuList, "WhatsApp 100MB 7-day plan", price(40f), "100 MB", true, "7 Day", "WhatsApp")
                    sku(it.skuList, "WhatsApp 500MB 30-day plan", price(180f), "500 MB", true, "30 Day", "WhatsApp")
                }
            )
            subTags.add(
                ModelFactory.createSubCategoryTag(category.id, -7, "WA Business").also {
                    sku(it.skuList, "WA Business 50MB daily plan", price(20f), "50 MB", true, "1 Day", "WA Business")
                    sku(it.skuList, "WA Business 150MB 7-day plan", price(75f), "150 MB", true, "7 Day", "WA Business")
                    sku(it.skuList, "WA Business 500MB 30-day plan", price(180f), "500 MB", true, "30 Day", "WA Business")
                }
            )
            subTags.add(
                ModelFactory.createSubCategoryTag(category.id, -8, "Facebook").also {
                    sku(it.skuList, "Facebook 50MB daily plan", price(20f), "50 MB", true, "1 Day", "Facebook")
                    sku(it.skuList, "Facebook 100MB 7-day plan", price(40f), "100 MB", true, "7 Day", "Facebook")
                    sku(it.skuList, "Facebook 500MB 30-day plan", price(180f), "500 MB", true, "30 Day", "Facebook")
                }
            )
            map[category] = subTags
        }
        ModelFactory.createCategoryTag(-5, "Video Bundle").also { category ->
            val subTags = ArrayList<SubCategoryTag>()
            subTags.add(
                ModelFactory.createSubCategoryTag(category.id, -9, "TikTok").also {
                    sku(it.skuList, "TikTok 200MB daily plan", BigDecimal.valueOf(60), "200 MB", true, "1 Day", "TikTok")
                    sku(it.skuList, "TikTok 400MB 7-day plan", price(120f), "400 MB", true, "7 Day", "TikTok")
                    sku(it.skuList, "TikTok 1GB 14-day plan", price(280f), "1 GB", true, "14 Day", "TikTok")
                }
            )
            subTags.add(
                ModelFactory.createSubCategoryTag(category.id, -10, "TikTok Lite").also {
                    sku(it.skuList, "TikTok Lite 200MB daily plan", price(60f), "200 MB", true, "1 Day", "TikTok Lite")
                    sku(it.skuList, "TikTok Lite 400MB 7-day plan", price(120f), "400 MB", true, "7 Day", "TikTok Lite")
                    sku(it.skuList, "TikTok Lite 1GB 14-day plan", price(280f), "1 GB", true, "14 Day", "TikTok Lite")
                }
            )
            subTags.add(
                ModelFactory.createSubCategoryTag(category.id, -11, "YouTube").also {
                    sku(it.skuList, "YouTube 500MB daily plan", price(150f), "500 MB", true, "1 Day", "YouTube")
                    sku(it.skuList, "YouTube 1.5GB 14-day plan", price(450f), "1.5 GB", true, "14 Day", "YouTube")
                }
            )
            map[category] = subTags
        }
        return map
    }
}
