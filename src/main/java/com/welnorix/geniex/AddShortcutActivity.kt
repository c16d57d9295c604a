package com.welnorix.geniex

import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.overlay.Logger2

class AddShortcutActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this))
        try {
            val manager = getSystemService(ShortcutManager::class.java)
            // When pinning is unsupported or the manager is missing, no result is set, so the
            // caller receives the default canceled result.
            if (manager != null && manager.isRequestPinShortcutSupported) {
                val builder = ShortcutInfo.Builder(this, "geniex")
                builder.setIcon(Icon.createWithResource(this, R.drawable.ic_app_shortcut))
                builder.setShortLabel(getString(R.string.app_name))
                val intent = Intent("android.intent.action.VIEW", Uri.parse("geniex://app"))
                // Limiting the intent to this package keeps the shortcut from opening another
                // app's handler for the same link.
                intent.setPackage(packageName)
                builder.setIntent(intent)
                val shortcutInfo = builder.build()
                setResult(RESULT_OK, manager.createShortcutResultIntent(shortcutInfo))
            }
        } catch (e: Throwable) {
            Logger2.logThrowable("shortcut", "add shortcut", e)
        }
        finish()
    }
}
