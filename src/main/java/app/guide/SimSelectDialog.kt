/*
 * Builds a SIM choice dialog with two clickable card containers, a check box row, and a title,
 * message and two buttons set on a builder from RoomBuilders. Clicks on the containers go to
 * SelectionClickListener with index 0 or 1. The dialog object itself is passed to the button,
 * dismiss and check box handlers. selectedSim holds the current choice and refreshBackgrounds
 * repaints the containers from it, so callers must update selectedSim first.
 */
package app.guide

import android.content.Context
import android.view.LayoutInflater
import android.widget.CheckedTextView
import android.widget.LinearLayout
import com.welnorix.geniex.R
import com.galviza.gcd.sdk.ui.view.e_2
import app.balance.DialogClickHandler
import app.binding.TripleViewBinding
import activity.compat.AccountScreenState
import app.util3.RoomBuilders
import app.util3.ViewFinder
import app.widget.CheckMarkDrawable as CheckDrawable

/**
 * 双卡选卡弹窗
 *
 */
class SimSelectDialog(
    context: Context,
    @JvmField var selectedSim: Int,
    val setShowDialog: (loaded: Any?) -> Unit,
    val onPositive: (Any?, Any?) -> Unit,
) {
    /**
     * Read once in init to set the check box's starting state; it is declared above init, so it is
     * already false when init reads it.
     */
    var radioChecked = false

    val views: TripleViewBinding

    val dialog: widgets.AppDialog

    init {
        val builder = RoomBuilders.createStore(context)
        builder.setTitleRes(R.string.sim_select_dialog_title)
        builder.setMessageRes(R.string.sim_select_dialog_content)
        // The confirm label goes on the negative button, which is the only button given a handler;
        // the cancel label has none.
        builder.setNegativeButton(R.string.action_confirm, DialogClickHandler(3, this))
        builder.setPositiveButton(R.string.action_cancel, null)
        builder.setOnDismissListener(
            AccountScreenState(0, this)
        )
        val target = builder

        val views = LayoutInflater.from(target.context).inflate(
            R.layout.dialog_select_sim, null, false
        )
        val sim1 = ViewFinder.findChildView(R.id.left, views) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + views.resources.getResourceName(R.id.left))
        val sim2 = ViewFinder.findChildView(R.id.right, views) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + views.resources.getResourceName(R.id.right))
        // Only its presence is checked here; it is fetched again below with findViewById.
        ViewFinder.findChildView(R.id.text_choice, views)
            ?: throw NullPointerException("Missing required view with ID: " + views.resources.getResourceName(R.id.text_choice))
        val root = views as LinearLayout
        this.views = TripleViewBinding(root, sim1, sim2, 10)
        sim1.setOnClickListener(SelectionClickListener(this, 0))
        sim2.setOnClickListener(SelectionClickListener(this, 1))

        root.findViewById<CheckedTextView>(R.id.text_choice).apply {
            val checkbox = CheckDrawable(target.context, false)
            setCompoundDrawablesRelativeWithIntrinsicBounds(checkbox, null, null, null)
            setText(R.string.sim_select_dialog_radio_desc)
            isChecked = radioChecked
            setOnClickListener(e_2(4, this@SimSelectDialog, this))
        }

        // The inflated column is attached through the builder's params before create() is called
        // as the last step of init.
        val params = target.params
        params.customView = root
        params.customViewId = 0
        dialog = builder.create()
    }

    fun refreshBackgrounds() {
        // A selectedSim of 1 gives the left card bg_select_sim_2 and the right one
        // bg_select_sim_1; any other value, such as 0, gives the reverse. init does not call this.
        if (selectedSim == 1) {
            (views.first as LinearLayout).setBackgroundResource(R.drawable.bg_select_sim_2)
            (views.second as LinearLayout).setBackgroundResource(R.drawable.bg_select_sim_1)
        } else {
            (views.first as LinearLayout).setBackgroundResource(R.drawable.bg_select_sim_1)
            (views.second as LinearLayout).setBackgroundResource(R.drawable.bg_select_sim_2)
        }
    }
}

/** The two SIM cards' containers (the binding's root is the dialog's column). */
private val TripleViewBinding.first: android.view.View get() = secondView
/**
 * first is the left container and second the right one, in the same order as sim1 and sim2 are
 * passed to TripleViewBinding in init.
 */
private val TripleViewBinding.second: android.view.View get() = thirdView
