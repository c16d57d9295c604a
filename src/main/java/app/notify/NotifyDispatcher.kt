/*
 * Routes a notification event through two chains of NotifyJumpHandler nodes. Events from any other
 * source try the secondary chain first and reach the primary chain only when the secondary does
 * not report them handled.
 */
package app.notify

import android.app.Activity

import com.welnorix.geniex.core.notify.NotifyEvent

object NotifyDispatcher {
    /**
     * Each node is passed the node inside it as next, so this chain links APP, WEB, EXTERNAL,
     * GENERAL and LEVEL_AUTO_JUMP.
     */
    val primaryHandler = NotifyJumpHandler(
        NotifyJumpHandler(
            NotifyJumpHandler(
                NotifyJumpHandler(
                    NotifyJumpHandler(null, NotifyJumpHandler.KIND_LEVEL_AUTO_JUMP),
                    NotifyJumpHandler.KIND_GENERAL
                ),
                NotifyJumpHandler.KIND_EXTERNAL
            ),
            NotifyJumpHandler.KIND_WEB
        ),
        NotifyJumpHandler.KIND_APP
    )

    /**
     * Passing primaryHandler as the second argument picks the two-handler constructor, which
     * builds a KIND_COMMON node. The chain therefore links AD, COMMON, ORDER and NETWORK.
     */
    val secondaryHandler = NotifyJumpHandler(
            NotifyJumpHandler(
                    NotifyJumpHandler(
                            NotifyJumpHandler(null, NotifyJumpHandler.KIND_NETWORK),
                            NotifyJumpHandler.KIND_ORDER
                    ),
                    primaryHandler
            ),
            NotifyJumpHandler.KIND_AD
    )

    fun dispatch(event: NotifyEvent, activity: Activity?) {

        // Events from these sources go straight to the primary chain
        val shouldDelay = !event.from.equals("from_other")
                && !event.from.equals("from_banner")
                && !event.from.equals("from_top")
                && !event.from.equals("from_deeplink")
        if (shouldDelay) {
            if (secondaryHandler.process(event, activity)) {
                return
            }
        }
        primaryHandler.process(event, activity)
    }
}
