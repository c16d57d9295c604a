/*
 * Shows a questionnaire whose options the user can pick, and reports the chosen option through
 * onSubmitClickListener. Data arrives through setQuestionnaire, which can run before or after
 * onCreate. If it runs before, onCreate reads the stored questionnaire. If it runs after, the
 * stored binding lets it refresh the adapter and the title. When the dialog is attached, the
 * trigger type goes to UserSession and a pay status derived from it goes to AdvertisementTracker.
 * It watches the owner's lifecycle to dismiss itself on ON_DESTROY, and it stops watching on
 * detach.
 */
package com.welnorix.velmevia.pay

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AdvertisementTracker
import analytics.AppLogger
import com.welnorix.velmevia.api.response.OptionType
import com.welnorix.velmevia.api.response.Questionnaire
import com.welnorix.velmevia.utils.dpToPxInt
import com.welnorix.velmevia.utils.dpToPxPrecise
import com.welnorix.velmevia.utils.invisibleView
import com.welnorix.velmevia.utils.showView
import databinding.QuestionnaireBinding
import helper.UserSession
import options.QuestionnaireAdapter
import res.R
import ui.DrawableFactory
import ui.noDoubleClick

/**
 * 调查问卷弹窗
 */
class QuestionnaireDialog(
    context: Context,
    private val owner: LifecycleOwner,
    private val onSubmitClickListener: (Questionnaire?) -> Unit
) : Dialog(context, R.style.QuestionnaireDialogTheme), LifecycleEventObserver {

    /**
     * Stays null until the end of onCreate, so any code that runs earlier gets null here and does
     * nothing.
     */
    private var binding: QuestionnaireBinding? = null
    private var questionnaire: Questionnaire? = null

    /**
     * Created with the dialog; its callback turns the submit button on or off as the checked state
     * changes.
     */
    private val adapter: QuestionnaireAdapter = QuestionnaireAdapter(SubmitEnabledCallback())

    private var triggerType: String? = null

    init {
        owner.lifecycle.addObserver(this)
    }

    /**
     * Unknown values and null both map to an empty string. For example, a null trigger sends
     * "PENDING" to UserSession but "" to AdvertisementTracker.
     */
    private val payStatusText: String
        get() = when (triggerType) {
            "NO_PAY" -> "PAY_NO"
            "CANCEL" -> "PAY_CANCEL"
            "PENDING" -> "PAY_PENDING"
            else -> ""
        }

    private fun setTitleText(titleText: TextView?, title: String?) {
        // A space is added after the title; with a null view nothing is set.
        titleText?.text = "$title "
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = QuestionnaireBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        setTitleText(binding.tvTitle, questionnaire?.questionInfo?.questionName)

        binding.rvOptions.run {
            layoutManager = LinearLayoutManager(context)
            val adapter = this@QuestionnaireDialog.adapter
            // Options are loaded here only if setQuestionnaire already ran.
            questionnaire?.questionInfo?.optionTypeList?.let { adapter.setOptions(it) }
            this.adapter = adapter
            addOnScrollListener(ScrollShadowListener(binding))

            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val adapter = this@QuestionnaireDialog.adapter
                    val position = parent.getChildAdapterPosition(view)
                    // OptionType rows get a top gap of 9dp when first and 23dp otherwise. Any
                    // other row gets a 30dp bottom gap, and only when it is the last item.
                    when (adapter.getItemOrNull(position)) {
                        is OptionType -> {
                            if (position == 0) {
                                outRect.top = dpToPxInt(9)
                            } else {
                                outRect.top = dpToPxInt(23)
                            }
                        }
                        else -> {
                            if (position == adapter.itemCount - 1) {
                                outRect.bottom = dpToPxInt(30)
                            }
                        }
                    }
                }
            })
        }

        binding.btnQuit.noDoubleClick { dismiss() }
        // Taps on the root view outside other clickable children also dismiss.
        binding.root.noDoubleClick { dismiss() }

        binding.btnSubmit.noDoubleClick {
            // With nothing checked, submit only dismisses and the listener is not called.
            // Otherwise the listener gets a copy whose option list holds just the checked option,
            // or null if no questionnaire was set.
            val checkItem = adapter.getCheckedOption()
            checkItem?.let {
                onSubmitClickListener(
                    questionnaire?.copy(
                        questionInfo = questionnaire?.questionInfo?.copy(
                            optionTypeList = listOf(it)
                        )
                    )
                )
            }
            dismiss()
        }
        binding.vPanel.background = DrawableFactory.createCornerDrawable(
            context,
            R.color.questionnaire_panel_background,
            dpToPxPrecise(7),
            dpToPxPrecise(7),
            0f,
            0f
        )
        // Assigned last, so setQuestionnaire never sees a half-built binding.
        this@QuestionnaireDialog.binding = binding
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        UserSession.getInstance().updateTriggerType(triggerType ?: "PENDING")
        AdvertisementTracker.getInstance().updatePayStatus(payStatusText)
    }

    override fun onDetachedFromWindow() {
        // Removing the observer here stops the owner's lifecycle from holding this dialog after it
        // leaves the window.
        owner.lifecycle.removeObserver(this)
        super.onDetachedFromWindow()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // The observer is removed here as well, since onDetachedFromWindow may not run if the
            // dialog was never shown.
            dismiss()
            owner.lifecycle.removeObserver(this)
        }
    }

    fun setQuestionnaire(questionnaire: Questionnaire, triggerType: String?) {
        // The missing type is only logged; the questionnaire is still stored and payStatusText
        // will be "".
        if (triggerType.isNullOrEmpty()) AppLogger.log("questionnaire dialog trigger type is null or empty, so why?")
        this.questionnaire = questionnaire
        this.triggerType = triggerType
        val recycler = binding?.rvOptions
        // True only once onCreate has attached the adapter; before that, onCreate applies the
        // stored data itself.
        if (recycler?.adapter is QuestionnaireAdapter) {
            adapter.setOptions(questionnaire.questionInfo?.optionTypeList ?: emptyList())
        }
        setTitleText(binding?.tvTitle, questionnaire.questionInfo?.questionName)
    }

    class ScrollShadowListener(private val binding: QuestionnaireBinding) :
        RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Calls with no vertical movement leave the shadow as it is.
            if (dy == 0) {
                return
            }
            // The shadow hides only when an upward scroll reaches the top. Every other vertical
            // scroll shows it.
            if (dy < 0 && !binding.rvOptions.canScrollVertically(-1)) {
                binding.vTopShadow.invisibleView()
            } else {
                binding.vTopShadow.showView()
            }
        }
    }

    private inner class SubmitEnabledCallback : (Boolean) -> Unit {
        override fun invoke(hasChecked: Boolean) {
            setSubmitEnabled(hasChecked)
        }

        /**
         * Does nothing before onCreate, because the binding is still null then.
         */
        private fun setSubmitEnabled(hasChecked: Boolean) = binding?.btnSubmit?.let { it.isEnabled = hasChecked }
    }

}
