/*
 * Supplies one piece of the fragment's host activity's ViewModel setup on each call: kind 0 gives
 * its store, 1 its creation extras, and any other value its factory.
 */
package app.velmevia.ui

import kotlin.jvm.internal.Lambda

class RequireActivityProvider(val fragment: DataPlanFragment, val kind: Int) :
    Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
