/*
 * Produces a value from CoroutineLauncher.fromExecutor for one of four qualified Executors, with
 * kind choosing the qualifier. create wraps the qualifier annotation and Executor::class in a
 * ComponentRegistrar2 and passes it to container.d. It casts the result to Executor, so a result
 * of another type throws ClassCastException before fromExecutor is called.
 */
package app.executor

import androidx.lifecycle.d1_2
import app.components.ComponentFactory
import app.components.ComponentRegistrar2
import app.qualifiers.BackgroundExecutor
import app.qualifiers.BlockingExecutor
import app.qualifiers.LightweightExecutor
import app.qualifiers.UiExecutor
import app.ui.compose.CoroutineLauncher
import java.util.concurrent.Executor

class ExecutorFactory(@JvmField val kind: Int) : ComponentFactory {

    override fun create(container: d1_2): Any {
        when (kind) {
            0 -> {
                val executor = container.d(ComponentRegistrar2(LightweightExecutor::class.java, Executor::class.java))
                return CoroutineLauncher.fromExecutor(executor as Executor)
            }
            1 -> {
                val executor = container.d(ComponentRegistrar2(BackgroundExecutor::class.java, Executor::class.java))
                return CoroutineLauncher.fromExecutor(executor as Executor)
            }
            2 -> {
                val executor = container.d(ComponentRegistrar2(BlockingExecutor::class.java, Executor::class.java))
                return CoroutineLauncher.fromExecutor(executor as Executor)
            }
            else -> {
                val executor = container.d(ComponentRegistrar2(UiExecutor::class.java, Executor::class.java))
                return CoroutineLauncher.fromExecutor(executor as Executor)
            }
        }
    }

    /**
     * One shared factory per qualifier: kinds 0 to 3 map to lightweight, background, blocking and
     * UI.
     */
    companion object {
        @JvmField
        val LIGHTWEIGHT = ExecutorFactory(0)

        @JvmField
        val BACKGROUND = ExecutorFactory(1)

        @JvmField
        val BLOCKING = ExecutorFactory(2)

        @JvmField
        val UI = ExecutorFactory(3)
    }
}
