package androidx.room

/**
 * A class of statics R8 merged under this name: [lastLinkClickTime] is the time (ms) of the last accepted tap on
 * a sign-up agreement link, the links' 300 ms click guard.
 */
object h0_2 {

    @JvmField
    var lastLinkClickTime: Long = 0L
}
