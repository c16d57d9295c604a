package com.welnorix.velmevia.utils

import android.content.Context
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

object TextDrawableHelper {
    /** Puts the drawable at the start of the text, at its own size. */
    @JvmStatic
    fun setDrawable(context: Context, textView: TextView, @DrawableRes drawableRes: Int) {
        val drawable = ContextCompat.getDrawable(context, drawableRes)
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
    }
}
