/*
 * Runs one of two startup steps for a download task, chosen by branch. 0 launches a CoroutineTask
 * on the IO dispatcher and returns Unit without waiting. Any other value builds a new
 * DownloadStateMachine.
 */
package app.download

import app.task2.CoroutineTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

class StartupAction(val owner: DownloadTask, val branch: Int) :
        Lambda<Any>(0),
        Function0<Any> {
    override fun invoke(): Any =
            when (branch) {
                0 -> {
                    GlobalScope.launch(Dispatchers.IO, block = CoroutineTask(owner, null, 8))
                    Unit
                }
                else -> DownloadStateMachine(owner)
            }
}
