package app.util3

import kotlinx.coroutines.channels.Channel

/** Makes the channels that hand work between coroutines. */
object BufferFactory {

    /**
     * A channel of [capacity] (0: each send waits for its receive). Bit 1 of [defaults] asks for
     * the default capacity instead; [onUndelivered] is called with each element that is sent but
     * never received (cancelled or closed), null for none.
     */
    @JvmStatic
    fun create(capacity: Int, defaults: Int, onUndelivered: ((Any?) -> Unit)?): Channel<Any?> =
        Channel(if ((defaults and 1) != 0) Channel.RENDEZVOUS else capacity, onUndeliveredElement = onUndelivered)
}
