package com.welnorix.commonui.widget.appbar

import android.content.Context
import android.util.AttributeSet

/** The app bar of the app's scrolling screens: Material's AppBarLayout. */
class AppBarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.google.android.material.appbar.AppBarLayout(context, attrs)
