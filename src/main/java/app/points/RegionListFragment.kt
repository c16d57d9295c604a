/*
 * Shows one level of a region list in a RecyclerView. The "type" argument picks which LiveData of
 * the RegionViewModel to observe. The view model is scoped to the activity, so the fragments on
 * that activity share the region lists. A tapped region goes back to the view model along with its
 * idParam. onCreateView must set binding before onViewCreated casts binding.target, and
 * onDestroyView detaches the adapter.
 */
package app.points

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.Observer as FunctionObserver
import app.ui.wrapper.ViewWrapper
import com.welnorix.geniex.R

class RegionListFragment : Fragment() {

    companion object {
        const val TYPE_LEVEL_1 = 0

        const val EXTRA_TYPE = "type"
    }

    /**
     * This is lateinit, so reading it before onCreateView throws.
     */
    lateinit var binding: ViewWrapper

    /**
     * It stays null without arguments, and getInt returns 0 for a missing key, so a bundle without
     * "type" selects TYPE_LEVEL_1.
     */
    private var type: Int? = null

    private val viewModel: RegionViewModel by activityViewModels()

    private val adapter = RegionAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getInt(EXTRA_TYPE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_region_list, container, false)
            ?: throw NullPointerException("rootView")
        // The layout root must be a RecyclerView, or this cast throws ClassCastException.
        val recyclerView = rootView as RecyclerView
        binding = ViewWrapper(8, recyclerView)
        return recyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (context == null) {
            return
        }

        (binding.target as RecyclerView).let {
            it.layoutManager = LinearLayoutManager(
                it.context, LinearLayoutManager.VERTICAL, false
            )
            it.adapter = adapter
        }

        adapter.onItemClick = {
            viewModel.setRegionAction(it, viewModel.idParam)
        }

        val type = type
        // Any other type, null included, observes secondaryRegions, which loadRegions fills.
        when (type) {
            TYPE_LEVEL_1 -> {
                // Observing with viewLifecycleOwner stops updates once the view is destroyed, even
                // though the fragment lives on.
                viewModel.primaryRegions.observe(viewLifecycleOwner,
                    FunctionObserver {
                        // Null values are skipped, so the adapter keeps its previous list.
                        it ?: return@FunctionObserver
                        adapter.setData(it)
                    }
                )
            }
            else -> {
                viewModel.secondaryRegions.observe(viewLifecycleOwner,
                    FunctionObserver {
                        it ?: return@FunctionObserver
                        adapter.setData(it)
                    }
                )
            }
        }
    }

    /**
     * The adapter field outlives the view, so clearing it drops the RecyclerView's link to the
     * adapter before the view is discarded.
     */
    override fun onDestroyView() {
        (binding.target as RecyclerView).adapter = null
        super.onDestroyView()
    }
}
