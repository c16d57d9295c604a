/*
 * Keeps a ConnectivityManager for constraint work. b applies only when the work spec's j.a() is
 * non-null, and a wraps a block built from the constraints and this controller in a dq.c_2.
 */
package network.constraints

import android.net.ConnectivityManager

class NetworkConstraintController(val connectivityManager: ConnectivityManager) : f8.d_2 {

    override fun b(workSpec: i8.n_2): Boolean {
        return workSpec.j.a() != null
    }

    override fun a(constraints: a8.e_2): dq.c_2 {
        val block = a1.o_2(constraints, this, null, 10)
        val overflow = cq.c_2.SUSPEND
        val context = ep.i_2.a
        return dq.c_2(block, context, -2, overflow)
    }
}
