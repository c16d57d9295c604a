package com.welnorix.velmevia.base

/** The shop screens share the app's base screen (font scale, network state, guarded lifecycle). */
typealias BaseActivity = com.welnorix.geniex.core.BaseActivity
