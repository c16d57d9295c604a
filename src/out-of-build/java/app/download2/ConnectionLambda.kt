/*
 * Adapts a stored block into a one-argument suspend function, and its kind decides whether the
 * block gets a connection taken from the argument or the argument itself.
 */
package app.download2

import app.connection.ConnectionAccessor
import app.database.DatabaseWriter

/** Kinds 0 and 1 pass the raw connection to [block]; kind 2 passes the writer itself. */
class ConnectionLambda(
    private val kind: Int,
    private val block: Any?
) : suspend (Any?) -> Any? {

    /**
     * The one-argument constructor always picks kind 2.
     */
    constructor(block: Any?) : this(2, block)

    override suspend fun invoke(arg: Any?): Any? {
        val payload = arg
        return when (kind) {
            0, 1 -> {
                // A payload that is not a ConnectionAccessor throws ClassCastException here.
                val connection = (payload as ConnectionAccessor).connection()
                @Suppress("UNCHECKED_CAST")
                (block as (Any?) -> Any?)(connection)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (block as (DatabaseWriter) -> Unit)(payload as DatabaseWriter)
                // The writer path always returns Unit, whatever the block does.
                Unit
            }
        }
    }
}
