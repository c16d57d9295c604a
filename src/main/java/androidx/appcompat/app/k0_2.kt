package androidx.appcompat.app

/** AppCompat's dialog under the name the coins tab and the traffic screens write it by. */
typealias k0_2 = AppCompatDialog
