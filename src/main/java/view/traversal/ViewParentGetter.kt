/*
 * Holds ViewParent::getParent as a function value for stepping one level up.
 */
package view.traversal

import android.view.ViewParent

internal object ViewParentGetter {

    @JvmField
    val GET_PARENT: (ViewParent) -> ViewParent? = ViewParent::getParent
}
