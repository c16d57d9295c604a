/*
 * Lists promotion activities in a RecyclerView under a Compose header, with a Compose placeholder
 * shown when there is nothing to list. onCreate inflates the layout, looks up four required child
 * views, and wires the ListController adapter and the ShopViewModel observers. It then starts the
 * first list load behind a loading dialog. Updates to page data, activity data, errors or banners
 * all recheck the empty state, and page data also replaces the adapter's list. The list reloads on
 * a "g_refresh" event, and in onShow while the placeholder is visible; entering and leaving the
 * page are reported under "Promotions".
 */
package com.welnorix.velmevia.activities

import app.activity2.ListController
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBindings
import app.upgrade.HeaderHolder
import com.welnorix.geniex.R
import com.welnorix.geniex.core.BaseActivity
import events.Analytics
import app.activity.ShopViewModel
import analytics.ActivityAnalytics
import app.dispatch2.setupToolbar
import widget.createAlertDialog
import app.theme.AppTheme

class ActivityListActivity : BaseActivity() {

    /**
     * Created on first use, shown before the first load, and dismissed once loadingData holds
     * anything but true.
     */
    private val loadingDialog by lazy { createAlertDialog(this) }

    /**
     * Adapter tagged with the "Promotions" source; its items and hasMore() decide whether the
     * empty placeholder shows.
     */
    private val adapter by lazy { ListController().apply { setSource("Promotions") } }

    private val emptyView by lazy {
        ComposeView(this).apply {
            setContent {
                AppTheme {
                    ActivityEmptyView()
                }
            }
        }
    }

    /**
     * Null until onCreate has found all four required views; every later use checks it for null
     * first.
     */
    private var _binding: HeaderHolder? = null

    /**
     * Reloads only when there is no binding yet or the placeholder is not GONE. For example, once
     * items are present updateEmptyState sets composeEmpty to GONE, so this method returns early
     * and keeps the current list.
     */
    override fun onShow() {
        val binding = _binding
        if (binding != null && (binding.composeEmpty as ComposeView).visibility == View.GONE) {
            return
        }
        val model = viewModel
        model.launchRequest(true) { model.loadActivityList() }
    }

    private val viewModel: ShopViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stored before the binding exists, so updateLayoutManager picks a grid or a list for the
        // starting orientation.
        orientation = resources.configuration.orientation
        val view = layoutInflater.inflate(R.layout.velmevia_activity_activity_list, null, false)
        // missingId always names the view being looked up, so a failed lookup leaves that id for
        // the exception at the end.
        var missingId = R.id.compose
        val compose = ViewBindings.findChildViewById<ComposeView>(view, R.id.compose)
        if (compose != null) {
            missingId = R.id.compose_empty
            val composeEmpty = ViewBindings.findChildViewById<ComposeView>(view, R.id.compose_empty)
            if (composeEmpty != null) {
                missingId = R.id.mask
                val mask = ViewBindings.findChildViewById<View>(view, R.id.mask)
                if (mask != null) {
                    missingId = R.id.rv_activity
                    val rvActivity = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_activity)
                    if (rvActivity != null) {
                        // The layout root must be a LinearLayout, or this cast throws.
                        val root = view as LinearLayout
                        val binding = HeaderHolder(root, compose, composeEmpty, mask, rvActivity)
                        setContentView(root)
                        setupToolbar(this, true, true, false)
                        rvActivity.adapter = adapter
                        compose.setContent {
                            AppTheme {
                                ActivityHeader()
                            }
                        }
                        _binding = binding
                        // Must run after _binding is set, because updateLayoutManager does nothing
                        // while it is null.
                        updateLayoutManager()
                        viewModel.run {
                            // The adapter list is replaced before the empty check, so the check
                            // sees the new item count.
                            pageData.observe(this@ActivityListActivity) {
                                adapter.setList(it)
                                updateEmptyState()
                            }
                            activityData.observe(this@ActivityListActivity) {
                                updateEmptyState()
                            }
                            errorData.observe(this@ActivityListActivity) {
                                updateEmptyState()
                            }
                            bannerData.observe(this@ActivityListActivity) {
                                updateEmptyState()
                            }
                            loadingData.observe(this@ActivityListActivity) {
                                // Any value other than true, including null, dismisses the dialog.
                                if (it != true) loadingDialog.dismiss()
                            }
                        }
                        loadingDialog.show()
                        val model = viewModel
                        model.launchRequest(true) { model.loadActivityList() }
                        // Each "g_refresh" event reruns the same list load as the first request.
                        Analytics.register(this, "g_refresh") {
                            model.launchRequest(true) { model.loadActivityList() }
                        }
                        // Paired with leavePage in onDestroy.
                        ActivityAnalytics.enterPage("Promotions")
                        return
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null; the message carries the
        // resource name of that view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityAnalytics.leavePage("Promotions")
    }

    /**
     * The value is -1 until onCreate sets it; the page header updates it when the screen turns.
     */
    var orientation = -1

    companion object {
        /** Read by the compiled content (ActivityListLambda) before it draws; carries no setting. */
        @JvmField
        val stableFlags = 0
    }

    /**
     * Landscape uses a vertical staggered grid with two columns. Any other value, including the
     * initial -1, uses a single vertical list. Does nothing before the binding exists.
     */
    fun updateLayoutManager() {
        _binding?.let { binding ->
            (binding.rvActivity as RecyclerView).layoutManager = when (orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                else -> LinearLayoutManager(this)
            }
        }
    }

    // Shows the empty placeholder only when the list has no items and nothing more to load
    private fun updateEmptyState() {
        // Example: with no items but hasMore() true, the placeholder stays hidden, because more
        // pages may still arrive.
        val hide = adapter.items.isNotEmpty() || adapter.hasMore()
        _binding?.let {
            (it.composeEmpty as ComposeView).visibility = if (hide) View.GONE else View.VISIBLE
        }
        // The placeholder's content is set again each time it becomes visible.
        if (!hide) {
            _binding?.let {
                (it.composeEmpty as ComposeView).setContent {
                    AppTheme {
                        ActivityEmptyView()
                    }
                }
            }
        }
    }
}
