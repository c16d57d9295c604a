/*
 * Dispatch key equal to another when their sources are equal, hashing as source hash times 31.
 */
package app.runtime.changes

import app.dispatch.DispatchKey

class IdentityHolder(val source: PointExchangeViewModel) : DispatchKey {
    override fun equals(other: Any?): Boolean =
        other is IdentityHolder && source == other.source

    override fun hashCode(): Int = source.hashCode() * 31
}
