package app.util3

import androidx.compose.foundation.gestures.Orientation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import androidx.compose.foundation.pager.PagerLayoutInfo

/**
 * A single element matches only its own key and otherwise yields null.
 */
fun getElement(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? {
    if (element.key == key) {
        return element
    }
    return null
}

/** Size of the viewport along the pager's main axis, taken from the packed viewport size. */
fun mainAxisViewportSize(layoutInfo: PagerLayoutInfo): Int {
    val size = layoutInfo.viewportSize
    // For example, 1080x1920 gives 1920 when vertical and 1080 when horizontal.
    return if (layoutInfo.orientation == Orientation.Vertical) size.height else size.width
}

fun minusElementKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext =
    if (element.key == key) EmptyCoroutineContext else element

/**
 * An empty context yields the element itself. Otherwise the fold starts from element.
 */
fun plusContext(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext {
    if (context === EmptyCoroutineContext) {
        return element
    }
    return context.fold<CoroutineContext>(element) { acc, next -> acc + next }
}
