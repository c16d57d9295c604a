/*
 * Returns, by type code, the host activity's view-model store, creation extras or default factory;
 * any other code returns the fragment itself.
 */
package app.message

class ActivityViewModelLambda(
    val fragment: MessageFragment,
    val type: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (type) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            3 -> fragment
            else -> fragment
        }
    }
}
