/*
 * Routes many unrelated UI, storage and reflection callbacks through one class: each instance
 * holds an Int kind and a target object, and each callback casts target to the type that callback
 * expects. Some callbacks branch on kind to choose between target types and the rest ignore it. An
 * instance therefore works only for the callbacks that match the target it was built with, and any
 * other callback fails with ClassCastException. Each callback hands its work to the target, its
 * view model or an event store.
 */
package ui.listener

import adapter.ItemAdapter
import ads.reward.RewardAdLoader
import ads.EarnedReward
import analytics.ActivityTracker
import android.view.View
import androidx.lifecycle.d1_2
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import base.SelectableItem
import callback.ChangeObserver
import clicks.ItemChildClickListener
import clicks.ItemClickListener
import com.galviza.gcd.sdk.PromotionView
import com.galviza.gcd.sdk.ui._page.PayCodePage
import com.galviza.gcd.sdk.ui._page.ResultPage
import com.galviza.gcd.sdk.ui._page.SelectBankPage
import com.galviza.gcd.sdk.ui._page.WebPage
import com.galviza.gcd.sdk.ui._page.v2.AddNewBankCardOrAccountActivity
import com.galviza.gcd.sdk.ui._page.v2.LoginCheckOtpPage
import com.galviza.gcd.sdk.ui._page.v2.PayV2Page
import com.galviza.gcd.sdk.ui.view.ActivityWebView
import com.galviza.gcd.sdk.ui.view.PinEntryView
import com.galviza.gcd.sdk.ui.view.SideBarView
import com.galviza.gcd.sdk.ui.view.TitleBar
import com.galviza.gcd.sdk.util.Tick
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.City
import com.welnorix.geniex.core.api.response.Region
import com.welnorix.geniex.settings.MessageActivity
import com.welnorix.velmevia.api.response.ActivityCommodity
import commodity.ActivityCommodityAdapter
import common.RefHolder
import core.AppLog
import core.AppState
import event.Event
import eventstore.SqlEventStore
import home.HomeLoadJob
import home.HomeViewHolder
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import jobs.RefreshJob
import jobs.ViewModelJob
import json.Allocator
import json.InstanceFactory
import main.MainViewModel
import navigation.CommodityNavigator
import queries.QueryFunction
import reflect.ReflectionNames
import refresh.RefreshListener
import region.LoadCitiesJob
import region.RegionPickerDialog
import app.points.RegionViewModel
import reward.RewardListener
import scheduling.UploadScheduler
import state.StateObservers
import sync.GuardedWork
import tag.TagProvider
import transport.EventContext
import uploader.MetricsUploader

class DelegatingListenerUnreached(
    private val kind: Int,
    private val target: Any,
) : GuardedWork, Tick.TickListener, SideBarView.OnSelectListener, ActivityWebView.JsCallback,
    TitleBar.OnBackListener, PinEntryView.PinEnteredListener, PromotionView.PromotionListener, TagProvider,
    InstanceFactory, ItemClickListener, RefreshListener, RewardListener, ItemChildClickListener {

    /**
     * kind 6 sends the back action to AddNewBankCardOrAccountActivity; every other kind treats
     * target as PayV2Page.PayUi.
     */
    override fun onClick() {
        when (kind) {
            6 -> AddNewBankCardOrAccountActivity.handleBack(target as AddNewBankCardOrAccountActivity)
            else -> PayV2Page.PayUi.handleClick(target as PayV2Page.PayUi)
        }
    }

    /**
     * Removes target, which must be a ChangeObserver, from the shared StateObservers list; the
     * read, copy and reassignment all happen under StateObservers.lock so they form one step.
     */
    fun removeObserver() {
        val observer = target as ChangeObserver
        synchronized(StateObservers.lock) {
            // Drops only the first matching observer.
            StateObservers.observers = StateObservers.observers - observer
        }
    }

    /**
     * Returns target whatever owner is passed.
     */
    override fun getTag(owner: d1_2): Any = target

    /**
     * Handles a tap in RegionPickerDialog: it moves the single selection to the tapped row, then
     * either picks a city or loads the cities of a region, depending on picker.level.
     */
    override fun onItemClick(adapter: ItemAdapter, view: View, position: Int) {
        val picker = target as RegionPickerDialog
        val viewModelLazy = picker.viewModelLazy
        val regionAdapter = picker.regionAdapter
        val items = regionAdapter.items
        val selected = regionAdapter.selectedPosition
        if (position != selected) {
            // A negative selected means there was no earlier choice, so there is nothing to clear.
            if (selected >= 0) {
                (items[selected] as SelectableItem).setChosen(false)
                // selectedPosition still holds the old index here because it is updated only after
                // the new row is marked; the "choice" payload lets the adapter rebind just the
                // selection state.
                regionAdapter.notifyItemChanged(regionAdapter.selectedPosition, "choice")
            }
            (items[position] as SelectableItem).setChosen(true)
            regionAdapter.notifyItemChanged(position, "choice")
            regionAdapter.selectedPosition = position
        }
        val level = picker.level
        // A null or non-zero level treats the row as a City: the current region is stored, the
        // city is published and a close event is posted. Tapping the row that is already selected
        // skips the selection update but still reaches this step.
        if (level == null || level != 0) {
            val viewModel = viewModelLazy.value as RegionViewModel
            val city = items[position] as City
            viewModel.selectedRegion = viewModel.regionData.current() as Region?
            viewModel.cityData.update(city)
            viewModel.closeEvent.post(Event(true))
            return
        }
        // Level 0 treats the row as a Region and launches LoadCitiesJob for its id without posting
        // a close event.
        val viewModel = viewModelLazy.value as RegionViewModel
        val region = items[position] as Region
        viewModel.regionData.update(region)
        val id = region.id
        viewModel.launch(LoadCitiesJob(id, viewModel, null), false)
    }

    /**
     * Only the else branch exists, so every kind treats target as MessageActivity.
     */
    override fun onRefresh() {
        when (kind) {
            else -> {
                val activity = target as MessageActivity
                // When the app is not ready the refresh spinner is turned off at once; otherwise
                // the view model job is launched with true and the spinner is left running.
                if (AppState.ready) {
                    val viewModel = activity.viewModel
                    viewModel.launch(ViewModelJob(viewModel, null, 14), true)
                } else {
                    (activity.binding.refreshView as SwipeRefreshLayout).isRefreshing = false
                }
            }
        }
    }

    /**
     * kind 0 clears dropped-event records and stamps the metrics upload time; every other kind
     * schedules an upload for each event context read from the store. Both branches return null.
     */
    override fun run(): Any? {
        when (kind) {
            0 -> {
                val store = (target as MetricsUploader).metricsStore as SqlEventStore
                val database = store.getDatabase()
                // Both statements share one transaction, and endTransaction in finally commits
                // only if setTransactionSuccessful was reached, so if either statement throws,
                // neither change is kept.
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()
                    ).execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
            else -> {
                val holder = target as RefHolder
                @Suppress("UNCHECKED_CAST")
                val contexts = (holder.store as SqlEventStore).inTransaction(QueryFunction(22)) as Iterable<EventContext>
                for (context in contexts) {
                    (holder.scheduler as UploadScheduler).schedule(context, 1, false)
                }
                return null
            }
        }
    }

    /**
     * Opens commodity details from a tap on a child view; any check that fails ends silently, and
     * target must be the RecyclerView whose context starts the navigation.
     */
    override fun onItemChildClick(adapter: ItemAdapter, view: View, position: Int) {
        val recyclerView: View = target as RecyclerView
        val isCommodityAdapter = adapter is ActivityCommodityAdapter
        val itemAdapter: ItemAdapter? = if (isCommodityAdapter) adapter as ActivityCommodityAdapter else null
        if (itemAdapter != null) {
            // getOrNull returns null for a position outside the list, so a stale position does
            // nothing.
            val commodity = itemAdapter.items.getOrNull(position) as ActivityCommodity?
            if (commodity != null) {
                val commodityAdapter = if (isCommodityAdapter) adapter as ActivityCommodityAdapter else null
                if (commodityAdapter != null) {
                    val detailed = commodityAdapter.activityDetail
                    // Only taps on the view with id fake_click_region open details, and only when
                    // the adapter has activity details.
                    if (detailed != null && view.id == R.id.fake_click_region) {
                        val context = recyclerView.context
                        val list = listOf(commodity)
                        val id = detailed.id
                        // A missing id is sent as -1, and userLimitFlag counts as true only when
                        // it is exactly true, so null gives false.
                        CommodityNavigator.open(
                            context, list, id ?: -1L, detailed.commodityActivityType,
                            detailed.userLimitFlag == true
                        )
                        // Tracking uses 0 for a missing id, unlike the -1 used for navigation, and
                        // empty strings for a missing type or name.
                        val trackId = detailed.id ?: 0L
                        val commodityActivityType = detailed.commodityActivityType
                        val type = commodityActivityType ?: ""
                        val activityName = detailed.activityName
                        ActivityTracker.trackClick(trackId, type, activityName ?: "")
                    }
                }
            }
        }
    }

    /**
     * kind 11 calls a no-argument Constructor, and any other kind passes a Class to
     * Allocator.shared; failures are rethrown as RuntimeException naming the constructor or type.
     */
    override fun createInstance(): Any? {
        when (kind) {
            11 -> {
                val constructor = target as Constructor<*>
                try {
                    return constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionNames.describe(constructor) + "' with no args", e
                    )
                } catch (e: InvocationTargetException) {
                    // The exception thrown by the constructor itself becomes the cause, not the
                    // reflective wrapper.
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionNames.describe(constructor) + "' with no args",
                        e.cause
                    )
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e
                    )
                }
            }
            else -> {
                val type = target as Class<*>
                try {
                    return Allocator.shared.allocate(type)
                } catch (e: Exception) {
                    throw RuntimeException(
                        "Unable to create instance of " + type + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        e
                    )
                }
            }
        }
    }

    /**
     * kind 2 expects a PayCodePage, kind 3 a ResultPage.UiUpdater and any other kind a
     * LoginCheckOtpPage.UiHelper; the tick value is passed on unchanged.
     */
    override fun tick(i: Int) {
        when (kind) {
            2 -> PayCodePage.UiHelper.onTick(target as PayCodePage, i)
            3 -> ResultPage.UiUpdater.onTick(target as ResultPage.UiUpdater, i)
            else -> LoginCheckOtpPage.UiHelper.onTick(target as LoginCheckOtpPage.UiHelper, i)
        }
    }

    /**
     * Ignores kind; target must be a SelectBankPage.
     */
    override fun onSelect(index: Int, text: String) {
        SelectBankPage.SideBarHandler.onLetterSelected(target as SelectBankPage, index, text)
    }

    /**
     * Ignores kind; target must be a LoginCheckOtpPage, not the UiHelper that tick expects.
     */
    override fun onPinEntered(pin: String) {
        LoginCheckOtpPage.UiHelper.onPinEntered(target as LoginCheckOtpPage, pin)
    }

    /**
     * Ignores kind and passes the map on as it is.
     */
    override fun onJsResult(map: Map<*, *>) {
        WebPage.handleJsResult(target as WebPage, map)
    }
}
