package androidx.room

/**
 * A class of statics R8 merged under this name: [a] is the time (ms) of the last accepted tap on
 * a sign-up agreement link, the links' 300 ms click guard.
 */
object h0_2 {

    @JvmField
    var a: Long = 0L
}
