/*
 * Holds the current state of one download task and creates each possible state lazily from the
 * factory constants. It starts in the initial state and jumps straight to the downloaded state
 * when a usable file is already cached. setState later moves between states.
 */
package app.download

import app.model2.DownloadState
import app.model2.DownloadedState
import app.model2.InitialState
import app.model2.TagRegistry
import app.model2.TimeWindow
import java.io.File

class DownloadStateMachine(task: DownloadTask) {
    val completedState: Lazy<Any> = lazy(ComponentFactory.FACTORY_7)

    val idleState: Lazy<Any> = lazy(ComponentFactory.FACTORY_0)

    val downloadingState: Lazy<Any> = lazy(ComponentFactory.FACTORY_5)

    val pausedState: Lazy<Any> = lazy(ComponentFactory.FACTORY_1)

    val downloadedState: Lazy<Any> = lazy(ComponentFactory.FACTORY_6)

    val cancelledState: Lazy<Any> = lazy(ComponentFactory.FACTORY_3)

    val verifyingState: Lazy<Any> = lazy(ComponentFactory.FACTORY_2)

    var state: DownloadState

    fun setState(next: DownloadState, progress: TimeWindow) {
        next.window = progress
        state = next
    }

    init {
        val info: AppUpdateInfo = task.info
        val initialState: Lazy<Any> = lazy(ComponentFactory.FACTORY_4)
        // Each cast matches the type its factory index produces, here FACTORY_4 to InitialState.
        state = initialState.value as InitialState
        val file: File = task.downloadFile()
        // A complete file for this or a newer version is already on disk.
        val isFinished: Boolean = file.exists() && file.length() > 0L &&
                TagRegistry.instance.pool.getPkgStatus(info.fileHash) >= info.versionCode
        if (isFinished) {
            state = downloadedState.value as DownloadedState
        }
    }
}
