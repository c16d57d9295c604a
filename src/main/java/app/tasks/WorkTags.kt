/*
 * Exposes one log tag, prefixed by androidx.work's Logger, as a static field.
 */
package app.tasks

object WorkTags {
    @JvmField
    val TAG: String = androidx.work.Logger.tagWithPrefix("InputMerger")
}
