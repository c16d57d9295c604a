package window

/**
 * The owner's side of one overlay window (app.overlay.FragmentHelper): [onDismiss] runs once, when
 * the overlay is taken off the screen.
 */
class WindowHandle(@JvmField val onDismiss: (() -> Any?)?) {
    @JvmField
    var removed = false
}
