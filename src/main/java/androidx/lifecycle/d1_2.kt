package androidx.lifecycle

import android.view.View

/**
 * View-binding holder: the root view of an inflated layout and the child views looked up in it.
 * MainActivity's binding (kind 14) keeps its kind in [a] and the root in [b]; a six-view binding
 * keeps the root in [a] and its five children in [b] to [f].
 */
class d1_2 private constructor(
    @JvmField val a: Any,
    @JvmField val b: View,
    @JvmField val c: View,
    @JvmField val d: View,
    @JvmField val e: View,
    @JvmField val f: View,
) {
    constructor(root: View, c: View, d: View, e: View, f: View, kind: Int) : this(kind as Any, root, c, d, e, f)

    constructor(root: View, b: View, c: View, d: View, e: View, f: View) : this(root as Any, b, c, d, e, f)
}
