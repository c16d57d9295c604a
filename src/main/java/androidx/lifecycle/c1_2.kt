package androidx.lifecycle

/** ViewModel under its R8 name (the award dialog's owner). */
typealias c1_2 = ViewModel
