/*
 * Builds download states on demand. Each shared FACTORY constant carries a fixed index, and invoke
 * maps that index to a new state object, so passing a constant to lazy gives one state per Lazy
 * holder.
 */
package app.download

import app.model2.CancelledState
import app.model2.CompletedState
import app.model2.DownloadedState
import app.model2.DownloadingState
import app.model2.IdleState
import app.model2.InitialState
import app.model2.PausedState
import app.model2.VerifyingState
import kotlin.jvm.internal.Lambda

class ComponentFactory(arity: Int, val index: Int) : Lambda<Any>(arity), Function0<Any> {
    /**
     * Each call makes a fresh instance. Index 7, and any index outside 0 to 6, yields
     * CompletedState.
     */
    override fun invoke(): Any = when (index) {
                 0  -> IdleState()
                 1  -> PausedState()
                 2  -> VerifyingState()
                 3  -> CancelledState()
                 4  -> InitialState()
                 5  -> DownloadingState()
                 6  -> DownloadedState()
                else -> CompletedState()
            }

    /**
     * The constants hold nothing but their index, so one set can back every state machine.
     */
    companion object {
        @JvmField
        val FACTORY_0: ComponentFactory = ComponentFactory(0, 0)
        @JvmField
        val FACTORY_1: ComponentFactory = ComponentFactory(0, 1)
        @JvmField
        val FACTORY_2: ComponentFactory = ComponentFactory(0, 2)
        @JvmField
        val FACTORY_3: ComponentFactory = ComponentFactory(0, 3)
        @JvmField
        val FACTORY_4: ComponentFactory = ComponentFactory(0, 4)
        @JvmField
        val FACTORY_5: ComponentFactory = ComponentFactory(0, 5)
        @JvmField
        val FACTORY_6: ComponentFactory = ComponentFactory(0, 6)
        @JvmField
        val FACTORY_7: ComponentFactory = ComponentFactory(0, 7)
    }
}
