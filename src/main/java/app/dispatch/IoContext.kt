package app.dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/** Dispatchers.IO under the name the request helpers run their blocking calls on. */
val IoContext: CoroutineContext = Dispatchers.IO
