/*
 * Holds a log tag with the tracker's prefix, plus an extension that starts a block built from the
 * work spec and listener on the given dispatcher and returns the started aq.r1_2.
 */
package network.constraints

object WorkConstraintsTracking {
    @JvmField
    val TAG: String

    /**
     * The tag is computed once, when the object is first initialized.
     */
    init {
        val tagWithPrefix = a8.x_2.f("WorkConstraintsTracker")
        TAG = tagWithPrefix
    }

    @JvmStatic
    fun dd.d1_2.trackConstraints(
        workSpec: i8.n_2?,
        dispatcher: aq.s_2,
        listener: e8.g_2
    ): aq.r1_2 {
        return aq.z_2.z(
            aq.z_2.c(dispatcher),
            null,
            null,
            a1.o_2(this, workSpec, listener, null, 11),
            3
        )
    }
}
