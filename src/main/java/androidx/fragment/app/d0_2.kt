package androidx.fragment.app

/** kotlin.NoWhenBranchMatchedException under its R8 name: thrown by a `when` that matched no branch. */
typealias d0_2 = NoWhenBranchMatchedException
