/*
 * Builds a new SemaphoreSegment from an id and its predecessor, passing 0.
 */
package sync.semaphore

internal val SegmentFactorySecond = { id: Long, prev: SemaphoreSegment? ->
    SemaphoreSegment(id, prev, 0)
}
