/*
 * Adapts many unrelated callback interfaces onto one class: each override casts the fixed target
 * and arg to the types that callback needs, then does the work or forwards it. Only createValue
 * and flush read kind, choosing the branch for kind 6 or kind 8. The other methods ignore it. The
 * work covers several areas: loading stored events with their metadata, deleting events and
 * recording dropped counts, advancing a startup step, and creating components inside a trace
 * section. It also runs an action on an executor with a cancellation flag and handles refresh,
 * reward, coupon, payment and cancel events. The instance keeps no mutable state beyond what
 * target and arg point to.
 */
package app.tasks

import adapter.ItemAdapter
import adapter.CouponListener
import adapter.listener.RewardItemClickListener
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.res.Resources
import android.database.sqlite.SQLiteDatabase
import android.os.Trace
import android.view.View
import androidx.fragment.app.d_2
import androidx.lifecycle.d1_2
import app.activity.ActivityTracker
import app.ads.RewardListener
import app.binding.RefreshHolder
import app.bridge.EventRef2
import app.bridge.EventStore
import app.bridge.Pair2
import app.bridge.StoreFunction
import app.callbacks.ResultCallback
import app.cancel.CancelListener
import app.common.AppRecords
import app.common.Strings
import app.components.ComponentSpec
import app.components.DependencyFactory
import app.core.Done
import app.coroutine.Action
import app.events.ResultProvider
import app.events.TaskHandle
import app.events.TaskListener
import app.futures.TaskCallback
import app.futures.TaskRunner
import app.home.ConnectDialogsKt
import app.home.MmkvStore
import app.jobs.Canceller
import app.messaging.Dispatcher
import app.messaging.Store
import app.metrics.DropReason
import app.overlay.Logger2
import app.overlay.NetworkState
import app.points.PointMallAdapter
import app.points.PointMallFragment
import app.priority.Priority
import app.refresh.RefreshListener
import app.registrar.VersionSource
import app.security.KeyStoreNotifier
import app.startup.StartupPending
import app.startup.StartupStep
import app.steps.StepAdvancer
import app.support.SupportNavigator
import app.support.UserSession
import app.support2.ToastUtils2
import app.sync.Invoker
import app.transport.EventQuery
import app.uploader.BridgeHolder
import app.util.ListUtils
import app.versions.VersionInfo
import com.google.firebase.FirebaseCommonRegistrar
import com.galviza.gcd.sdk.PaymentPromotionView
import com.galviza.gcd.sdk.ui._page.v2.PayV2Page
import com.galviza.gcd.sdk.ui.view.ModelPaymentPromotionLayout
import com.galviza.gcd.sdk.ui.view.paymethod.PaymentItemView
import com.welnorix.geniex.App
import com.welnorix.geniex.R
import com.welnorix.velmevia.api.response.Coupon
import com.welnorix.velmevia.api.response.RewardCondition
import com.welnorix.velmevia.dialog.impl.CollectedCouponsPopupDialog
import com.welnorix.velmevia.widget.RewardStageTaskView
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

// One instance serves one callback; kind picks the branch where several callbacks share a method.
class ActionHandlerUnreached(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val arg: Any?) : TaskRunner, CouponListener, ResultCallback, TaskListener, ResultProvider, StepAdvancer, DependencyFactory, Invoker, StoreFunction, PaymentItemView.OnPiItemClickListener, PaymentPromotionView.PromotionListener, RewardItemClickListener, CancelListener, RewardListener, RefreshListener {
    override fun onPromotionClick() { PayV2Page.PayUi.handlePromotionClick(target as ModelPaymentPromotionLayout?, arg as PayV2Page?) }
    /**
     * Expects input to be the SQLiteDatabase. Returns a mutable list of events, loaded first at
     * the query's priority and then topped up from the other priorities in Priority.values()
     * order. For example, with loadBatchSize 100, a first load of 60 asks the next priority for
     * 40. If that returns 40, the next check sees 0 and stops.
     */
    override fun apply(input: Any?): Any {
        // Query events by priority steps until we reach the bucket size limit.
        val store = target as EventStore
        val query: EventQuery = arg as EventQuery
        val database = input as SQLiteDatabase
        val config = store.config
        val events = store.loadEvents(database, query, config.loadBatchSize)
        for (p in Priority.values()) {
            // The query's own priority was already loaded by the first call, so it is skipped
            // here.
            if (p !== query.priority) {
                val numEventsNeeded: Int = config.loadBatchSize - events.size
                if (numEventsNeeded <= 0) {
                    break
                }
                val queryForNextPriority = EventQuery.builder()
                queryForNextPriority.setBackendName(query.backendName)
                if (p == null) {
                    throw NullPointerException("Null priority")
                }
                queryForNextPriority.priority = p
                // Backend name and extras are copied so that each top-up query filters the same
                // way as the original.
                queryForNextPriority.extras = query.extras
                events.addAll(
                    store.loadEvents(database, queryForNextPriority.build(), numEventsNeeded)
                )
            }
        }

        // A second query to retrieve the metadata for each event.
        val eventMetadata: MutableMap<Long, MutableSet<Pair2>> = HashMap()
        // Joins the event ids with commas, e.g. ids 3, 7 and 9 give "event_id IN (3,7,9)". The ids
        // are Longs, so only digits go into the clause.
        val rawQuery = StringBuilder()
            .append("event_id IN (")
        for (i in 0 until events.size) {
            rawQuery.append(events.get(i).id)
            if (i < events.size - 1) {
                rawQuery.append(",")
            }
        }
        rawQuery.append(')')
        // The use block closes the cursor after the loop, even if reading a row throws.
        database.query(
            "event_metadata", arrayOf<String>(
                "event_id",
                "name",
                "value"
            ), rawQuery.toString(), null, null, null, null
        ).use { cursor ->
            while (cursor.moveToNext()) {
                // Here name holds the event_id column at index 0. Indexes 1 and 2 are name and
                // value, matching the projection order above.
                val name: Long = cursor.getLong(0)
                var metadata: MutableSet<Pair2>? = eventMetadata.get(name)
                if (metadata == null) {
                    metadata = HashSet()
                    eventMetadata.put(name, metadata)
                }
                metadata.add(Pair2(cursor.getString(1), cursor.getString(2)))
            }
        }

        // Add the metadata to the existing events.
        val iter = events.listIterator()
        while (iter.hasNext()) {
            val eventRef: EventRef2 = iter.next()
            val id: Long = eventRef.id
            // Events with no metadata rows stay in the list unchanged.
            if (!eventMetadata.containsKey(id)) {
                continue
            }
            val builder = eventRef.event.toBuilder()
            for (pair in eventMetadata.get(id)!!) {
                builder.addMetadata(pair.name, pair.value)
            }
            // Setting through the iterator replaces the entry in place, so list order, id and
            // context are kept while the event gains its metadata.
            iter.set(EventRef2(id, eventRef.context, builder.build()))
        }
        return events
    }

    /**
     * Returns true once nothing remains pending up to position + length. Until then, each call
     * refreshes the startup state and re-resolves the step position against origin first. Once
     * completed is true, later calls skip the refresh and return true.
     */
    override fun advance(): Boolean {
        val startup = target as StartupPending
        val step = arg as StartupStep
        if (!startup.completed) {
            startup.refresh()
            step.position = StartupStep.resolve(startup.origin, step.position)
            startup.completed = !startup.isPending(startup.limit, step.position + step.length)
        }
        return startup.completed
    }

    /**
     * Kind 6 builds a VersionInfo from the name in target and the VersionSource in arg. Any other
     * kind treats target as a component name and delegates creation to the ComponentSpec factory
     * in arg.
     */
    override fun createValue(container: d1_2): Any? {
        when (kind) {
          6 -> {
              val name: String = target as String
              val source = arg as VersionSource
              val context: Context = container.a(Context::class.java) as Context
              val version: String
              // Variant 17 gives targetSdkVersion as text, 18 gives minSdkVersion, and 19 gives a
              // device-type word. Any other variant uses the installer package. Each branch falls
              // back to an empty string.
              when (source.variant) {
                  17 -> {
                      val applicationInfo: ApplicationInfo? = context.applicationInfo
                      version = if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else ""
                  }
                  18 -> {
                      val applicationInfo: ApplicationInfo? = context.applicationInfo
                      version = if (applicationInfo != null) applicationInfo.minSdkVersion.toString() else ""
                  }
                  19 -> {
                      // Features are checked in order, so a device reporting both television and
                      // watch gets "tv".
                      version = if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
                          "tv"
                      } else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
                          "watch"
                      } else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
                          "auto"
                      } else if (context.packageManager.hasSystemFeature("android.hardware.type.embedded")) {
                          "embedded"
                      } else {
                          ""
                      }
                  }
                  else -> {
                      // A null installer name, e.g. for a sideloaded install, yields an empty
                      // version.
                      val installerPackageName: String? =
                          context.packageManager.getInstallerPackageName(context.packageName)
                      version = if (installerPackageName != null) FirebaseCommonRegistrar.a(installerPackageName) else ""
                  }
              }
              return VersionInfo(name, version)
          }
        }
        val fullyQualifiedName: String = target as String
        val component = arg as ComponentSpec
        try {
            // The trace section carries the component name, so creation time shows per component.
            // The finally block ends the section even when the factory throws.
            Trace.beginSection(fullyQualifiedName)
            return component.factory.createValue(container)
        } finally {
            Trace.endSection()
        }
    }

    /**
     * Returns Done.VALUE at once without waiting for the action. The listener is registered before
     * the task is queued, so a cancellation that comes first has already set the flag that
     * CompleterTask receives. With no cancellation object, the flag stays false.
     */
    override fun runInBackground(delegate: TaskCallback): Any {
        val executor = target as Executor
        val block = arg as Action
        val cancelled = AtomicBoolean(false)
        val cancelListener = Runnable { cancelled.set(true) }
        val directExecutor = DirectExecutor.INSTANCE
        // DirectExecutor runs the listener on the cancelling thread, so the flag flips without
        // extra scheduling.
        delegate.cancellation?.addListener(cancelListener, directExecutor)
        executor.execute(CompleterTask(cancelled, delegate, block, 1))
        return Done.VALUE
    }

    override fun onCouponClick(adapter: ItemAdapter?, view: View?, position: Int) { CollectedCouponsPopupDialog.onCouponItemClick(target as Context?, arg as CollectedCouponsPopupDialog?, adapter, view, position) }
    override fun onRefresh() {
        val holder = target as RefreshHolder
        val fragment = arg as PointMallFragment
        val hasInternet = NetworkState.hasInternet
        // Offline, the method returns before reload. It therefore clears the spinner itself and
        // shows the no-internet toast when a context exists, ignoring any toast failure.
        if (!NetworkState.hasInternet) {
            holder.refreshLayout.setRefreshing(false)
            fragment.getContext()?.getString(R.string.no_internet_message)?.also {
                try { ToastUtils2.show(it) } catch (t: Throwable) {}
            }
            return
        }
        PointMallAdapter.reload(fragment.requireViewModel())
    }

    /**
     * Kind 8 deletes the events whose ids are in arg. Any other kind reads arg as a map from a
     * string key to an Int count and records each count as dropped. Both paths return null.
     */
    override fun flush(): Any? {
        when (kind) {
          8 -> {
              val holder = target as BridgeHolder
              val ids = arg as Iterable<*>
              val eventStore = holder.eventStore as EventStore
              // An empty id list skips the statement, so no DELETE with an empty IN list is
              // compiled.
              if (ids.iterator().hasNext()) {
                  val sqlStatement: String = "DELETE FROM events WHERE _id in " + EventStore.toInClause(ids)
                  eventStore.getDb().compileStatement(sqlStatement).execute()
              }
              return null
          }
        }
        val bridgeHolder = target as BridgeHolder
        for (eventCount in (arg as HashMap<*, *>).entries) {
            (bridgeHolder.metricsStore as EventStore).recordDropped((eventCount.value as Int).toLong(), DropReason.INVALID_PAYLOD, eventCount.key as String)
        }
        return null
    }

    /**
     * A logged-out user is sent to the login screen instead of acting on the item. A missing route
     * throws IllegalArgumentException to the caller, because the lookup sits outside the try.
     */
    override fun onRewardItemClick(adapter: ItemAdapter?, view: View, position: Int) {
        val context = target as Context?
        val rewardView = arg as RewardStageTaskView
        val tAdapter = rewardView.adapter
        val log = RewardStageTaskView.viewCount
        val status = UserSession.current.isLoggedIn
        if (!status) {
            SupportNavigator.app.also {
                val path = "/account/login"
                val klass = (SupportNavigator.routes as Map<*, *>)[path] as Class<*>?
                    ?: throw IllegalArgumentException("path not found")
                val intent = Intent(it, klass)
                try {
                    var local = context
                    if (local == null) {
                        val startCount = App.startCount
                        local = ActivityTracker.getInstance().getCurrentActivity()
                    }
                    // Without a tracked activity, the intent is started from the application
                    // context, which needs FLAG_ACTIVITY_NEW_TASK. Any launch failure is
                    // swallowed.
                    if (local == null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        it.startActivity(intent)
                    } else {
                        local.startActivity(intent)
                    }
                } catch (t: Throwable) { }
            }
            return
        }
        // The condition may be null, so every branch below checks it before use.
        val condition = ListUtils.getOrNull(position, tAdapter.items) as RewardCondition?
        val id = view.getId()
        when (id) {
          R.id.iv_collect_bg -> {
              // A LOCKED item notifies the listener and is shown as LOADING, and only its row is
              // rebound with the "status" payload. A second tap while LOADING matches neither
              // branch and does nothing.
              if (condition != null && condition.status == "LOCKED") {
                  val callback = rewardView.listener
                  callback?.onUnlock(condition)
                  condition.status = "LOADING"
                  tAdapter.notifyItemChanged(tAdapter.getItemPosition(condition), "status")
              } else if (condition?.status == "ACTIVATE") {
                  val callback = rewardView.listener
                  callback?.onActivate(rewardView.context)
              }
          }
          R.id.iv_bg -> {
              if (condition?.status == "UNLOCKED") {
                  try {
                      ToastUtils2.checkInit()
                      val notice = try {
                          ToastUtils2.context.resources.getText(R.string.velmevia_collect_notice)
                      } catch (ignore: Resources.NotFoundException) {
                          // If the text lookup fails, the resource id's decimal form is shown
                          // instead.
                          R.string.velmevia_collect_notice.toString()
                      }
                      ToastUtils2.show(notice)
                  } catch (t: Throwable) {
                  }
              }
          }
          R.id.iv_use -> {
              if (condition != null) {
                  // The use button acts only when the condition carries a coupon record.
                  val coupon: Coupon? = condition.marketingCouponRecordDTO
                  if (coupon != null) {
                      val callback = rewardView.listener
                      callback?.onUseCoupon(rewardView.context, coupon)
                  }
              }
          }
          else -> {}
        }
    }

    /**
     * Locking the store serialises this removal with other code that locks the same store. The
     * task is returned unchanged, and a null key is passed on to remove as is.
     */
    override fun removeEntry(task: TaskHandle): Any? {
        val store = target as Store
        val key = arg as String?
        synchronized(store) {
            (store.pending as AppRecords).remove(key)
            return task
        }
    }

    override fun dispatchIntent(task: TaskHandle) { (target as Dispatcher).dispatch(arg as Intent?) }
    /**
     * The canceller is stopped before the callback runs, so the callback runs after cancel() has
     * returned.
     */
    override fun onCancel() {
        val canceller = target as Canceller
        val callback = arg as d_2
        canceller.cancel()
        callback.run()
    }

    override fun onPageResult(p0: Any?) { PayV2Page.PayMethodAvailable.handlePageResult(target as PayV2Page.PayMethodAvailable?, arg as PayV2Page?, p0 as Int?) }
    override fun onRewardEarned(reward: KeyStoreNotifier) {
        val adUnitId: String = target as String
        val callback = arg as Action
        // Builds the token by prefixing the ad unit id, e.g. "abc" becomes "r-abc". The current
        // time is saved under that token before the callback is invoked.
        val rewardToken: String = Strings.concat("r-", adUnitId)
        val now: Long = System.currentTimeMillis()
        val store = MmkvStore.instance
        ConnectDialogsKt.getStore().saveTime(now, rewardToken)
        callback.invoke()
        val logEnabled = Logger2.enabled
        Logger2.log("RewardedVideoManager", "User earned the reward.")
    }
}
