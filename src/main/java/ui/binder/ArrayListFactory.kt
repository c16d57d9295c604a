/*
 * Each invoke returns a new empty ArrayList whatever the kind, so EMPTY_LIST and NEW_LIST behave
 * alike.
 */
package ui.binder

import kotlin.jvm.internal.Lambda

class ArrayListFactory(arity: Int, val kind: Int) :
    Lambda<Any>(arity),
    () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> ArrayList<Any>()
            else -> ArrayList<Any>()
        }

    companion object {
        val EMPTY_LIST = ArrayListFactory(0, 0)
        val NEW_LIST = ArrayListFactory(0, 1)
    }
}
