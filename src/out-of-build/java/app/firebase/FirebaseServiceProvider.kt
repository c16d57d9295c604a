/*
 * Implements several interfaces in one class, with the constructor's type choosing what j and c
 * return; the other methods act the same for every type.
 */
package app.firebase

import androidx.lifecycle.d1_2
import app.track.Logger
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import java.util.ArrayDeque
import java.util.TreeSet
import app.runtime.changes.c2_2
import app.firebase.p_2

class FirebaseServiceProvider(val type: Int) : p_2, ve.e_2, ve.d_2, yq.a_2, c2_2 {

    override fun a(registrar: ComponentRegistrar): List<Component<*>> {
        return registrar.components
    }

    override fun b(): Boolean {
        return false
    }

    override fun d(message: String) {
        Logger.log("upgrade", message)
    }

    /**
     * Type 0 gives an empty TreeSet, and every other type gives an empty ArrayDeque.
     */
    override fun j(): Any {
        when (type) {
            0 -> return TreeSet<Any>()
            else -> return ArrayDeque<Any>()
        }
    }

    /**
     * Types 4, 5 and 6 read from ExecutorsRegistrar, 7 returns we.i_2.INSTANCE, 10 and 11 pass
     * container to TransportRegistrar.c and b, and any other type, including 0, falls through to
     * TransportRegistrar.a.
     */
    override fun c(container: d1_2): Any? {
        when (type) {
            4 -> return ExecutorsRegistrar.a.get()
            5 -> return ExecutorsRegistrar.c.get()
            6 -> return ExecutorsRegistrar.b.get()
            7 -> return we.i_2.INSTANCE
            10 -> return TransportRegistrar.c(container)
            11 -> return TransportRegistrar.b(container)
            else -> return TransportRegistrar.a(container)
        }
    }
}
