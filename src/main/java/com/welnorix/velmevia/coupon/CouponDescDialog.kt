/*
 * Shows a dialog that renders an HTML description string into a text view once onCreate inflates
 * the layout. At construction the dialog starts observing a lifecycle owner. It dismisses itself
 * when that owner is destroyed. It stops observing either at that point or when its window
 * detaches. If no owner is passed and the context is not a lifecycle owner, nothing is observed
 * and the dialog stays open until it is closed.
 */
package com.welnorix.velmevia.coupon

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import bj.CouponDescBinding

import com.welnorix.velmevia.utils.dpToPxPrecise

import androidx.core.text.HtmlCompat as TextFormatter

import com.welnorix.geniex.R.color as ColorRes
import com.welnorix.geniex.R.style as DialogStyles

import ug.DrawableFactory
import ui.bindClick

class CouponDescDialog(
    context: Context,
    lifecycleOwner: LifecycleOwner?,
    private val description: String?,
) : Dialog(context, DialogStyles.transparent_dialog), LifecycleEventObserver {
    private var lifecycleOwner: LifecycleOwner? = lifecycleOwner
    private lateinit var binding: CouponDescBinding

    /**
     * The context is used as the owner only when it is one and no owner was passed, so an explicit
     * owner always takes precedence.
     */
    init {
        if (context is LifecycleOwner && lifecycleOwner == null) {
            this.lifecycleOwner = context
        }
        this.lifecycleOwner?.lifecycle?.addObserver(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CouponDescBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        // rounded top corners only
        binding.container.background = DrawableFactory.createRoundedDrawable(
            context,
            ColorRes.dialog_background,
            12.dpToPxPrecise(),
            12.dpToPxPrecise(),
            0f,
            0f,
        )

        binding.ivClose.bindClick {
            dismiss()
        }
        // A null description is shown as empty text instead of being passed to the HTML parser.
        binding.descriptionText.text = TextFormatter.fromHtml(description ?: "", 63)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        lifecycleOwner?.lifecycle?.removeObserver(this)
        super.onDetachedFromWindow()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // The observer is removed before dismissing. Removing it again in onDetachedFromWindow
            // is harmless, because removing an observer that is already gone does nothing.
            Lifecycle.Event.ON_DESTROY -> {
                lifecycleOwner?.lifecycle?.removeObserver(this)
                dismiss()
            }

            else -> {}
        }
    }
}
