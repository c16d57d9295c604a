/*
 * Bumps the repository's shared version counter, stores the new value in the caller's int holder,
 * writes the key through the scope and, if asked, reports the change to the cache.
 */
package app.data

import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

class CounterUpdateCoroutine (
    private val counter: Ref.IntRef,
    private val repository: DataRepository,
    private val key: Any?,
    private val notify: Boolean
) {
    suspend fun update(scope: CounterScope) {
        counter.element = (repository.versionCounter.atomic.value as AtomicInteger).incrementAndGet()

        scope.write(key)
        if (notify) {
            // A null key is reported with hash 0, next to the version just taken.
            repository.cache.update(
                    CounterStateChange(key?.hashCode() ?: 0, counter.element, key))
        }
    }


}
