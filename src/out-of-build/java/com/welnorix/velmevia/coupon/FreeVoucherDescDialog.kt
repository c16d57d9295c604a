/*
 * Shows a fixed explanation of free vouchers, with the title and body read from string resources
 * and parsed as HTML. It uses the same top-rounded panel and close button as the coupon
 * description dialog. From construction it observes a lifecycle owner, either the one passed in or
 * the context. It dismisses itself when that owner is destroyed and stops observing on destroy or
 * when its window detaches. With no owner, the dialog stays open until it is closed.
 */
package com.welnorix.velmevia.coupon

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import bj.FreeVoucherDescBinding

import com.welnorix.velmevia.utils.dpToPxPrecise

import androidx.core.text.HtmlCompat as TextFormatter

import si.AppStringRes
import com.welnorix.geniex.R.color as ColorRes
import com.welnorix.geniex.R.style as DialogStyles

import ug.DrawableFactory
import ui.bindClick

class FreeVoucherDescDialog(
    context: Context,
    lifecycleOwner: LifecycleOwner?,
) : Dialog(context, DialogStyles.transparent_dialog), LifecycleEventObserver {
    private var lifecycleOwner: LifecycleOwner? = lifecycleOwner
    private lateinit var binding: FreeVoucherDescBinding

    /**
     * An owner passed as an argument takes precedence. The context is used only when it is an
     * owner and the argument is null.
     */
    init {
        if (context is LifecycleOwner && lifecycleOwner == null) {
            this.lifecycleOwner = context
        }
        this.lifecycleOwner?.lifecycle?.addObserver(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FreeVoucherDescBinding.inflate(LayoutInflater.from(context))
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
        // Parsing the resources as HTML lets them contain inline markup. The strings are read
        // through the inflated view's context.
        binding.titleText.text = TextFormatter.fromHtml(binding.root.context.getString(AppStringRes.free_voucher_desc_title), 63)
        binding.contentText.text = TextFormatter.fromHtml(binding.root.context.getString(AppStringRes.free_voucher_desc_content), 63)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        lifecycleOwner?.lifecycle?.removeObserver(this)
        super.onDetachedFromWindow()
    }

    /**
     * Only ON_DESTROY is handled. Every other event leaves the dialog unchanged.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                lifecycleOwner?.lifecycle?.removeObserver(this)
                dismiss()
            }

            else -> {}
        }
    }
}
