package app.account.ui

import android.app.Activity
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A bound reference to a no-argument method of an account screen, handed to the screens' content
 * as a callback: [kind] 0 and 24 are the screen's finish() (24 as the login sheet's content,
 * LoginScreenContent, builds it).
 */
class AccountFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0, 24 -> (boundReceiver as Activity).finish()
        else -> throw IllegalArgumentException("AccountFunctionReference kind $kind is not built by the app")
    }
}
