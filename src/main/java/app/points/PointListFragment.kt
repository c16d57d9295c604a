/*
 * Hosts a paged list of point records with a Compose empty-state view. The list is driven by an
 * operation string taken from the fragment arguments. onCreateView inflates and binds the layout.
 * onViewCreated then shows a loading dialog when online, sets the empty message, attaches the
 * adapter with a load-state listener and starts collecting pages. Subclasses can override the
 * empty message, the adapter and the loading step. onDestroyView drops the binding and the dialog.
 */
package app.points

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingDataAdapter
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import api.RewardViewModel as AccountViewModel
import app.binding.TripleViewBinding
import app.common.PointDiffCallback
import app.data.RecordSourceFactory
import app.listeners.LoadStateHandler
import app.overlay.NetworkState
import app.paging.defaultPagingConfig
import workmanager.createLoadingDialog
import com.welnorix.geniex.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

open class PointListFragment : Fragment() {

    private val listViewModel: AccountViewModel by viewModels()

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: TripleViewBinding? = null

    var loadingDialog: AlertDialog? = null

    /**
     * Read once in onCreate from the "op" argument; when absent, no pages are ever loaded.
     */
    private var operation: String? = null

    fun getViewModel(): AccountViewModel = listViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        operation = arguments?.getString("op")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root = inflater.inflate(R.layout.fragment_point_list, container, false)
        var missingId = R.id.cv_empty
        val cvEmpty = ViewBindings.findChildViewById<ComposeView>(root, R.id.cv_empty)
        if (cvEmpty != null) {
            missingId = R.id.list
            val list = ViewBindings.findChildViewById<RecyclerView>(root, R.id.list)
            if (list != null) {
                val layout = root as FrameLayout
                // On success the binding holds the root, the empty ComposeView and the
                // RecyclerView, in that order.
                binding = TripleViewBinding(layout, cvEmpty, list, 24)
                return layout
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(missingId)
        )
    }

    override fun onDestroyView() {
        // Both are cleared, so the next onViewCreated finds the dialog null and may show a new
        // one.
        binding = null
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A detached fragment returns here, leaving the list without an adapter.
        context ?: return

        if (loadingDialog == null && NetworkState.hasInternet) {
            loadingDialog = activity?.createLoadingDialog()
            loadingDialog?.show()
        }

        // secondView is the ComposeView passed second to the binding.
        val emptyViewHolder = binding?.secondView as ComposeView?

        emptyViewHolder?.setContent {
            AppComposeScreen(
                spacing = ComposeSpacing.LIST_ITEM_VERTICAL,
                bottomLineVisible = false,
                iconVisible = false,
                description = getString(getEmptyMessageRes()),
                action = null,
            )
        }

        binding?.run {
            val list = thirdView as RecyclerView
            list.layoutManager = LinearLayoutManager(list.context)
            // createAdapter is open, so a subclass decides the adapter and its item type; the same
            // instance goes to the load-state listener and to loadRecords.
            val adapter = createAdapter()
            adapter.addLoadStateListener(LoadStateHandler(19, this@PointListFragment, adapter))
            list.adapter = adapter
            // Launched in the fragment's lifecycleScope, so collection is cancelled when the
            // fragment is destroyed, not when only its view is.
            lifecycleScope.launch {
                loadRecords(adapter)
            }
        }
    }

    open fun getEmptyMessageRes(): Int {
        return R.string.point_list_no_data
    }

    open fun createAdapter(): PagingDataAdapter<*, *> {
        return PointsAdapter(PointDiffCallback(2))
    }

    open suspend fun loadRecords(adapter: PagingDataAdapter<*, *>) {
        val viewModel = getViewModel()
        val op = operation
        // With no operation the flow is null, collection is skipped and the adapter stays empty.
        val flow = if (op == null) {
            null
        } else {
            // Cached in the view model's scope so loaded pages outlive a collector restart, though
            // each call still builds a new Pager.
            Pager(
                config = defaultPagingConfig(),
                pagingSourceFactory = RecordSourceFactory(op, 1),
            ).flow.cachedIn(viewModel.viewModelScope)
        }
        // collectLatest cancels an unfinished submitData when newer PagingData arrives; the cast
        // is needed because the adapter is star-projected.
        flow?.collectLatest { pagingData ->
            @Suppress("UNCHECKED_CAST")
            (adapter as PagingDataAdapter<Any, *>).submitData(pagingData)
        }
    }
}
