/*
 * Shows a result screen backed by the same activity-scoped BoostViewModel as BoostFragment.
 * onCreateView packs the views into an AccountItemBinding of kind 2, and the extension properties
 * above the class name its slots. onAttach ties the ad frame's visibility to the ad LiveData. Each
 * onResume sets the finish text, wires the home button to close the activity and plays the result
 * animation.
 */
package ko

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ads.client.AccountItemBinding
import com.welnorix.geniex.R
import com.welnorix.tools.common.resultanimate.ResultAnimate
import app.boost.BoostViewModel

/* The result page's views in AccountItemBinding kind 2 (root, then ad frame, ad view, animation, text, button). */
private val AccountItemBinding.adFrame: View get() = first
private val AccountItemBinding.finishAnimate: View get() = third
private val AccountItemBinding.finishText: View get() = fourth
private val AccountItemBinding.toHome: View get() = fifth

class ResultFragment : Fragment() {


    private var viewModel: BoostViewModel? = null
    private var binding: AccountItemBinding? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = ViewModelProvider(this.requireActivity())[BoostViewModel::class.java]
        viewModel?.let {
            // A non-null ad shows the frame and null hides it. LiveData delivers only once the
            // fragment is started, which happens after onCreateView has set binding.
            it.adLiveData?.observe(this) { ad ->
                (binding?.adFrame as View?)?.visibility = if (ad != null) View.VISIBLE else View.GONE
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("ResultFragment", "onCreate: ")
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.bt_fragment_result, container, false)

        // Looks up a view of the layout and fails with its resource name when it is missing
        fun <T : View> findRequired(id: Int): T =
            root.findViewById<T>(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(root.resources.getResourceName(id))
                )

        val adFrame = findRequired<FrameLayout>(R.id.ad_frame)
        val adView = findRequired<ImageFilterView>(R.id.ad_view)
        val finishAnimate = findRequired<ResultAnimate>(R.id.finish_animate)
        val finishText = findRequired<TextView>(R.id.finish_text)
        val toHome = findRequired<TextView>(R.id.to_home)
        // The trailing 2 selects the slot layout described above the class, so the views must be
        // passed in that order.
        binding =
            AccountItemBinding(
                root as ConstraintLayout,
                adFrame,
                adView,
                finishAnimate,
                finishText,
                toHome,
                2
            )
        return root
    }

    /**
     * The check enabled != false is true when enabled is true or the view model is missing, so the
     * free-ROM text formatted with index is the default. The speed-up text appears only for an
     * explicit false. This runs on every resume, so the text is refreshed and the animation
     * replays whenever the screen returns.
     */
    override fun onResume() {
        super.onResume()
        (binding?.finishText as TextView?)?.text =
            if (viewModel?.enabled != false) getString(
                R.string.bt_free_rom_num,
                viewModel?.index
            ) else getString(R.string.bt_phone_speed_up)
        (binding?.toHome as TextView?)?.setOnClickListener {
            // Closes the whole host activity, not just this fragment.
            this@ResultFragment.requireActivity().finish()
        }
        (binding?.finishAnimate as ResultAnimate?)?.playMainAnimation()
    }
}
