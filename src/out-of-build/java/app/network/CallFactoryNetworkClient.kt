/*
 * Runs a network call from a call factory as a suspending operation and passes the converted
 * response to a block. The class itself only compares, hashes and prints by its factory.
 */
package app.network

import accumulate.ui.q
import accumulate.ui.r
import app.util3.v8_2
import app.http.d0_2
import app.http.x_2
import kotlinx.coroutines.suspendCancellableCoroutine
import nq.g_2
import workmanager.LoadMallPopContinuation

class CallFactoryNetworkClient(val callFactory: x_2) {

  override fun equals(other: Any?): Boolean {
    if (other is CallFactoryNetworkClient) {
      val otherFactory = other.callFactory
      if (callFactory == otherFactory) {
        return true
      }
    }
    return false
  }

  override fun hashCode(): Int {
    return callFactory.hashCode()
  }

  override fun toString(): String {
    return "CallFactoryNetworkClient(callFactory=$callFactory)"
  }

  companion object {

    suspend fun execute(callFactory: x_2, networkRequest: q, block: suspend (r) -> Any?): Any? {
      val request = v8_2.b(networkRequest)
      val call = g_2(callFactory, request)
      // Suspends until the callback resumes the coroutine; the same callback is the cancellation
      // handler, so a cancellation is reported to it.
      val response = suspendCancellableCoroutine<d0_2> { cont ->
        val callback = LoadMallPopContinuation(1, call, cont)
        call.d(callback)
        cont.invokeOnCancellation(callback)
      }
      // use closes the response after the block returns or throws.
      return response.use { block(v8_2.a(it)) }
    }

  }

}
