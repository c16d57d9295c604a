/*
 * Holds an immutable snapshot of one back gesture, copied field by field from a NavigationEvent by
 * the secondary constructor; toString prints all five values.
 */
package activity.compat

import navigationevent.NavigationEvent

public class BackEventCompat(
    public val touchX: Float,
    public val touchY: Float,
    public val progress: Float,
    public val swipeEdge: Int,
    public val frameTimeMillis: Long,
) {
    public constructor(navigationEvent: NavigationEvent) : this(
        touchX = navigationEvent.touchX,
        touchY = navigationEvent.touchY,
        progress = navigationEvent.progress,
        swipeEdge = navigationEvent.swipeEdge,
        frameTimeMillis = navigationEvent.frameTimeMillis,
    )
    public override fun toString(): String {
        return "BackEventCompat(touchX=${touchX}, touchY=${touchY}, progress=${progress}, swipeEdge=${swipeEdge}, frameTimeMillis=${frameTimeMillis})"
    }
}
