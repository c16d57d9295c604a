package androidx.room

/**
 * A text field's keyboard action: whatever the action scope, it runs the screen's captured
 * callback (kind 7 the sign-up form's "next", kind 10 the amount field's "done").
 */
class b0_2(
    @JvmField val kind: Int,
    @JvmField val action: Any?,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        (action as () -> Any?).invoke()
    }
}
