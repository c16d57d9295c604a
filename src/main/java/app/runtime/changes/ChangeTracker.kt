package app.runtime.changes

/** Marks that a toggle changed the screen's state since it was last read. */
class ChangeTracker {
    @JvmField
    var dirty: Boolean = false
}
