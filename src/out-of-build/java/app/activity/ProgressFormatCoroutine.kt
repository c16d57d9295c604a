/*
 * Turns list scrolling into a progress value rounded by the given `DecimalFormat`. Kind 1 is the
 * outer coroutine: it builds a flow from `listState` through `a1.n_2` and collects it with a kind
 * 0 instance. For each offset, the kind 0 instance builds a copy holding that offset in `label`
 * and runs it, and that run writes either 1 or a formatted ratio into `progress`.
 */
package app.activity

import java.text.DecimalFormat
import app.runtime.changes.w0_2

class ProgressFormatCoroutine(
    private val listState: o0.u_2,
    private val formatter: DecimalFormat,
    private val progress: w0_2,
    completion: ep.c_2?,
    private val kind: Int
) : gp.j_2(2, completion), (Any?, Any?) -> Any? {
    /**
     * Kind 0 uses `label` to carry the offset; kind 1 uses it as its resume state, 0 before
     * collecting and 1 after.
     */
    private var label: Int = 0

    override fun create(value: Any?, completion: ep.c_2): ep.c_2 {
        when (kind) {
            0 -> {
                val coroutine = ProgressFormatCoroutine(listState, formatter, progress, completion, 0)
                coroutine.label = (value as Number).toInt()
                return coroutine
            }
            else -> {
                return ProgressFormatCoroutine(listState, formatter, progress, completion, 1)
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // Each collected offset gets a fresh copy built through `create`, which is run at
                // once; Unit is returned whatever that run yields.
                val offset = (p1 as Number).toInt()
                val coroutine = create(offset, p2 as ep.c_2) as ProgressFormatCoroutine
                coroutine.invokeSuspend(Unit)
                return Unit
            }
            else -> {
                return (create(p1 as aq.w_2, p2 as ep.c_2) as ProgressFormatCoroutine).invokeSuspend(Unit)
            }
        }
    }

    public override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                val offset = label
                hd.f0_2.c(result)
                val firstIndex = listState.d.b.g()
                var value = 1.0f
                // Once past the first item the progress is full, else it follows the scroll offset
                val ratio = if (firstIndex > 0) 1.0f else offset / maxScrollOffset
                // A ratio above 1 skips formatting and leaves the value at 1. Otherwise the ratio
                // is formatted and parsed back: with a pattern rounding to two places, 0.4567
                // becomes 0.46. Text that `toFloatOrNull` cannot parse, such as one with a comma
                // separator, yields 0.
                if (!(ratio > 1.0f)) {
                    val text = formatter.format(ratio)
                    value = text.toFloatOrNull() ?: 0.0f
                }
                progress.value = value
                return Unit
            }
            else -> {
                val suspended = fp.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        hd.f0_2.c(result)
                        val flow = dq.c1_2.k(m1.r.B(a1.n_2(19, listState)))
                        val collector = ProgressFormatCoroutine(listState, formatter, progress, null, 0)
                        label = 1
                        // `label` is set to 1 before collecting, so a resume after suspension
                        // lands in the branch that only checks the result and returns Unit.
                        if (dq.c1_2.h(flow, collector, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> hd.f0_2.c(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }
}
