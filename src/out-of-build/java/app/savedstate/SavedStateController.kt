package app.savedstate

import android.os.Bundle
import androidx.lifecycle.p_2
import androidx.lifecycle.z_2
import app.util3.kb_2

class SavedStateController(val owner: x6.a_2) {

    val bundleSaver = e_2(owner)

    // Restore the state of the registry with the previously saved state in bundle.
    // This process cannot be executed while the LifecycleOwner is in the STARTED state or above.
    fun restoreState(bundle: Bundle?) {
        // Attach the registry first if it isn't attached yet
        if (!this.owner.e) this.owner.a()
        val lifecycle = this.owner.a
        // Check that the Lifecycle of this owner is in a legal state to call performRestore
        if ((lifecycle.lifecycle as z_2).d.compareTo(p_2.STARTED) >= 0) {
            throw IllegalStateException("performRestore cannot be called when owner is ${(lifecycle.lifecycle as z_2).d}")
        }
        // Check that performRestore isn't called more than once
        if (this.owner.g) {
            throw IllegalStateException("SavedStateRegistry was already restored.")
        }

        // Keeps only the nested bundle under the registry key. A null bundle or a missing key
        // leaves f null.
        this.owner.f = if (bundle != null && bundle.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) {
            kb_2.b(bundle, "androidx.lifecycle.BundlableSavedStateRegistry.key")
        } else {
            null
        }
        // Marks the restore as done, so a second call throws.
        this.owner.g = true
    }

    fun saveState(outBundle: Bundle) {
        val bundle = cd.e_2.a(*arrayOf())
        // Leftover restored state is copied first, so a provider with the same key overwrites it.
        if (this.owner.f != null) {
            bundle.putAll(this.owner.f!!)
        }
        // Iterates d while holding the lock on owner.c.
        synchronized(this.owner.c) {
            this.owner.d.forEach { (key, value) ->
                val savedState = (value as d_2).a()
                bundle.putBundle(key as String, savedState)
            }
        }
        // An empty result writes no key, so the next restore sets f to null.
        if (!bundle.isEmpty) {
            outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle)
        }
    }
}
