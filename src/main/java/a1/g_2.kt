package a1

import app.velmevia.ui.HistoryFragment
import com.welnorix.geniex.core.api.response.Record
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound references to one-argument methods, handed to screens as callbacks; [kind] selects the
 * target. The kind the app builds: 9, a history record's "buy again" (HistoryFragment.buyAgain).
 */
class g_2(
    arity: Int,
    receiver: Any?,
    ownerClass: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            9 -> (boundReceiver as HistoryFragment).buyAgain(p1 as Record)
            else -> throw IllegalArgumentException("g_2 kind $kind is not built by the app")
        }
        return Unit
    }
}
