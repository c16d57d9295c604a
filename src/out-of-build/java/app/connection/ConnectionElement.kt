/*
 * A coroutine context element that carries a ConnectionWrapper under the key the caller supplies.
 */
package app.connection

import kotlin.coroutines.CoroutineContext

class ConnectionElement(override val key: CoroutineContext.Key<*>,

    val connectionWrapper: ConnectionWrapper

) :
    CoroutineContext.Element
