package com.welnorix.commonui.widget

/** Sets the view's background colour ([LoadingAnimView.bgColor]) under the name the loading dialog calls. */
fun LoadingAnimView.setBgColor(color: Int) {
    bgColor = color
}
