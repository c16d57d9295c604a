package app.background

import androidx.compose.runtime.MutableState
import app.account.AccountBalance
import app.balance4.UnfreezeState
import app.common.SizeText
import app.home.ui.MallViewModel
import app.internal.DataPrefetcher
import app.message.MessageFragment
import app.support.UserSession
import app.util3.SizeFormatter
import app.velmevia.ui.DataPlanFragment
import com.welnorix.geniex.advertise.widget.FillInformationDialog
import com.welnorix.velmevia.api.response.SubCategoryTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * The coroutines of the merged task that the app builds (the other tags stand in
 * CoroutineTaskUnreached): tag 0 starts the fetchers of the fill-information dialog, tag 2 shows
 * the data plan's amount as its number and unit, tag 9 applies the mall's catalog, tag 14 shows the me tab's task coins, tag 24 reloads the balance account of the me page.
 */
class CoroutineTask : suspend (CoroutineScope) -> Unit {

    @JvmField
    val tag: Int

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    var subject: Any? = null

    /** The continuation argument is the caller's and is not kept. */
    constructor(first: Any?, completion: Any?, tag: Int) : this(first, null, completion, tag)

    constructor(first: Any?, second: Any?, completion: Any?, tag: Int) {
        this.tag = tag
        this.first = first
        this.second = second
    }

    constructor(subject: Any?, first: Any?, second: Any?, completion: Any?, tag: Int) {
        this.tag = tag
        this.subject = subject
        this.first = first
        this.second = second
    }

    override suspend fun invoke(scope: CoroutineScope) {
        when (tag) {
            0 -> {
                val dialog = first as FillInformationDialog
                val owner = second as DataPrefetcher
                // Fetchers 0, 1 and 3 always start; fetcher 2 starts only in address mode. Each
                // launch goes into the same scope.
                scope.launch { ConfigFetcher(owner, 0).fetch() }
                scope.launch { ConfigFetcher(owner, 1).fetch() }
                if (dialog.isAddressMode) {
                    scope.launch { ConfigFetcher(owner, 2).fetch() }
                }
                scope.launch { ConfigFetcher(owner, 3).fetch() }
            }
            2 -> {
                val text = SizeFormatter.formatSize(((subject as DataPlanFragment).getViewModel().amount.value as Number).toLong())
                (first as MutableState<Any?>).value = SizeText.number(text)
                (second as MutableState<Any?>).value = SizeText.unit(text)
            }
            9 -> {
                // The mall's catalog: its categories, then one row list of the sub tags and their
                // skus, where every group but the first starts with its category.
                val viewState = subject as MallViewModel
                val tagSubCategory = first as Map<*, List<SubCategoryTag>?>
                viewState.categories.value = tagSubCategory.keys.toList()
                val keyword = second as String
                val detial = ArrayList<List<Any?>>(tagSubCategory.size)
                var groupIndex = 0
                // Every group except the first starts with its category key. Example: two
                // categories, each with one sub tag holding two skus, give [subTag, sku, sku] and
                // [category, subTag, sku, sku].
                for ((category, subTags) in tagSubCategory) {
                    val group = ArrayList<Any?>()
                    if (groupIndex > 0) {
                        group.add(category)
                    }
                    if (subTags != null) {
                        for (subTag in subTags) {
                            group.add(subTag)
                            subTag.skuList?.forEachIndexed { index, sku ->
                                sku.parentCategoryTagId = subTag.tagId
                                sku.subCategoryTagId = subTag.subTagId
                                // The index counts skus within one sub tag and restarts at 0 for
                                // the next.
                                sku.indexOfTag = index
                                sku.validityVisible = subTag.validityVisible
                                // Stays null when the sku has no tags; otherwise compares the
                                // first tag with the keyword, ignoring case.
                                sku.rollover = sku.tagList?.getOrNull(0)?.let { it.equals(keyword, true) }
                                group.add(sku)
                            }
                        }
                    }
                    detial.add(group)
                    groupIndex++
                }
                viewState.items.value = detial.flatten()
            }
            14 -> {
                // The me tab's task coins (MessageFragment.loadTaskIntegral): both counts fall back
                // to 0 while logged out, whatever values first and second carry.
                val fragment = subject as MessageFragment
                fragment.viewModel.messageCount.value =
                    if (UserSession.loggedIn) (first as Ref.LongRef).element else 0L
                fragment.viewModel.couponCount.value =
                    if (UserSession.loggedIn) (second as Ref.LongRef).element else 0L
            }
            24 -> {
                // The me page shows the balance account that this loads; a guest (the server refuses
                // its session) has none.
                val state = first as UnfreezeState
                state.errorLiveData.value = try { AccountBalance.refreshBalance(false) } catch (e: app.account.ApiException) { null }
            }
            else -> error("CoroutineTask: tag $tag is not built by the app")
        }
    }
}
