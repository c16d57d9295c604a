package app.compose.groups

import androidx.compose.runtime.Composer
import com.welnorix.geniex.App

/** Composer groups around plain values, for composables written against the raw Composer. */
object ComposeGroups {

    /**
     * Reads a string resource inside a replace group of its own, so the caller's two branches keep
     * the same group structure. The text comes from the application resources.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun stringInGroup(composer: Composer, key: Int, id: Int, groupComposer: Composer, tracked: Boolean): String {
        composer.startReplaceGroup(key)
        val text = App.instance.getString(id)
        composer.endReplaceGroup()
        return text
    }
}
