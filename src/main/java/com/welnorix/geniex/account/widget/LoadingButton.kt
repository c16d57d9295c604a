/*
 * Shows a label with a progress bar and lets callers toggle a loading state. Loading disables the
 * button while the spinner shows, and ending it re-enables the button only if it was enabled
 * before; setEnabled mirrors each state onto the label.
 */
package com.welnorix.geniex.account.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.welnorix.geniex.account.R

/**
 * A custom button with loading indicator.
 */
class LoadingButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Enabled state captured at the last setLoading(true); it stays false until then, so calling
     * setLoading(false) first leaves the enabled state unchanged.
     */
    private var enabledBeforeLoading = false

    private lateinit var progressBar: ProgressBar
    private lateinit var label: TextView

    init {
        initViews(context, attrs)
    }

    private fun initViews(context: Context, attrs: AttributeSet?) {
        val rootView = LayoutInflater.from(context).inflate(R.layout.loading_button, this)
        label = rootView.findViewById(R.id.label)
        progressBar = rootView.findViewById(R.id.loading)

        context.obtainStyledAttributes(attrs, R.styleable.LoadingButton).apply {
            label.text = getText(R.styleable.LoadingButton_text)
            // Runs after label is assigned, since the overridden setEnabled touches label;
            // defaults to enabled when the attribute is absent.
            isEnabled = getBoolean(R.styleable.LoadingButton_enabled, true)
        }

    }

    fun setLoading(loading: Boolean) {
        if (loading) {
            enabledBeforeLoading = isEnabled
            if (enabledBeforeLoading) {
                isEnabled = false
            }
            progressBar.visibility = View.VISIBLE
        } else {
            if (enabledBeforeLoading) {
                isEnabled = true
            }
            progressBar.visibility = View.GONE
        }

    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        label.isEnabled = enabled
    }
}
