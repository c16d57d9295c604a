package app.event

import state.BooleanState

/** The one-shot event the wallet screens post, under the name the pay sheet reads it by. */
typealias BooleanEvent = BooleanState

/** The event's value the first time it is read, null after that. */
fun BooleanState.content(): Any? = consume()
