package app.callback

import com.google.android.gms.tasks.OnSuccessListener

/** Hands a task's result to callback; kind tells the listeners of different tasks apart. */
class ListenerLambda(@JvmField val kind: Int, private val callback: (Any?) -> Any?) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        callback(result)
    }
}
