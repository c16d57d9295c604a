package app.background

/** The list whose rows DividerDecoration separates: the point task sheet's task list. */
typealias DividerOwner = PointTaskDialog
