/*
 * Shows a guide screen with a placeholder image loaded through Coil, and a tap anywhere on the
 * container view finishes the activity.
 */
package com.welnorix.geniex.settings

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import coil.load
import com.welnorix.geniex.core.widget.initToolbar
import res.R
import views.onClick

class FloatingGuideActivity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.floating_guide)
        initToolbar(false)

        findViewById<ImageView>(R.id.imge).load(R.drawable.placeholder)

        val container = findViewById<View>(R.id.container)
        container.onClick {
            finish()
        }
    }

}
