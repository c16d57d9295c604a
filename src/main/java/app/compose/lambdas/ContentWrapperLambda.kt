package app.compose.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * Runs a remembered content lambda as the body of a restartable group: the content is called with
 * a changed value of 0 unless the composer lets the group be skipped. [marker] only tells this
 * constructor apart from others; [mode] 0 is the form the screens build.
 */
class ComposeContentLambda(
    @JvmField val content: ComposableLambda,
    @JvmField val mode: Int,
    @Suppress("UNUSED_PARAMETER") marker: Byte,
) : (Any?, Any?) -> Any? {

    override fun invoke(composerObj: Any?, changedObj: Any?): Any? {
        val composer = composerObj as Composer
        val changed = changedObj as Int
        // The group is skipped only when nothing changed (low bits 2) and the composer is
        // skipping; otherwise the content runs.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            content.invoke(composer, 0)
        }
        return Unit
    }
}
