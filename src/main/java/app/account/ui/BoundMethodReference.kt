package app.account.ui

import com.welnorix.geniex.account.NINActivity2
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A bound reference to a no-argument method of the NIN screen, handed to its content as a
 * callback: [kind] 6 is onBackPressed(), 7 is showGenersDialog().
 */
class BoundMethodReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {

    override fun invoke(): Any? = when (kind) {
        6 -> (boundReceiver as NINActivity2).onBackPressed()
        7 -> (boundReceiver as NINActivity2).showGenersDialog()
        else -> throw IllegalArgumentException("BoundMethodReference kind $kind is not built by the app")
    }
}
