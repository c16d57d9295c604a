/*
 * Records tree-editing calls as a flat stream of int op codes, each followed by its int arguments,
 * plus a parallel list of object operands, and later replays them in order onto a NodeApplier.
 * Each recording method appends to both lists, and applyChanges reads them back with two
 * independent cursors, so every replay branch must consume exactly what its recording method
 * appended. A full replay empties both lists. If replay fails, the lists are left intact and
 * wrapped in the thrown ApplyChangesException. The applier's finishChanges runs whether replay
 * succeeds or fails.
 */
package app.runtime.changes

import app.collection.OpCodeList
import app.collection.OperandList
import app.common.RememberDispatcher
import app.node.DeferredNode
import app.node.NodeApplier
import app.remember.RememberTracker

/**
 * Int arguments that follow each code: UP, CLEAR and RECYCLE have none; DOWN has none plus one
 * object; REMOVE has two; MOVE has three; INSERT and INSERT_DEFERRED have one plus one object;
 * UPDATE has none plus two objects.
 */
private const val OP_UP = 0
private const val OP_DOWN = 1
private const val OP_REMOVE = 2
private const val OP_MOVE = 3
private const val OP_CLEAR = 4
private const val OP_INSERT = 5
private const val OP_INSERT_DEFERRED = 6
private const val OP_UPDATE = 7
private const val OP_RECYCLE = 8

/**
 * Records applier operations as op codes and operands so that they can be replayed onto another applier.
 */
class ChangeRecorder(override val root: Any?) : CounterStateChange {
    /**
     * Op codes interleaved with their int arguments. For example, move(2, 5, 1) followed by up()
     * leaves [3, 2, 5, 1, 0].
     */
    val ints = OpCodeList()
    val objects = OperandList()

    @Suppress("UNCHECKED_CAST")
    fun applyChanges(applier: NodeApplier, dispatcher: RememberDispatcher) {
        val ops = ints
        val size = ops.size
        // nodes handed to recycle operations, reported when applying fails
        val recycled = OperandList()
        var opIndex = 0
        var operandIndex = 0
        try {
            try {
                while (opIndex < size) {
                    val operands = objects
                    // An op code with no branch consumes only itself and is skipped.
                    when (ops[opIndex++]) {
                        OP_UP -> applier.up()
                        OP_DOWN -> applier.down(operands[operandIndex++])
                        OP_REMOVE -> {
                            val index = ops[opIndex++]
                            // Arguments are read in the order remove wrote them: the index first,
                            // then the count.
                            applier.remove(index, ops[opIndex++])
                        }
                        OP_MOVE -> {
                            val from = ops[opIndex++]
                            val to = ops[opIndex++]
                            applier.move(from, to, ops[opIndex++])
                        }
                        OP_CLEAR -> applier.clear()
                        OP_INSERT -> applier.insert(ops[opIndex++], operands[operandIndex++])
                        OP_INSERT_DEFERRED -> {
                            // the target applier does nothing with deferred inserts; the entries are only consumed
                            ops[opIndex++]
                            operands[operandIndex++] as DeferredNode
                        }
                        OP_UPDATE -> {
                            // Update operands were written block first, then value, so they must
                            // be read back in that order for the casts to hold.
                            val block = operands[operandIndex++] as (Any?, Any?) -> Unit
                            val value = operands[operandIndex++]
                            applier.update(value, block)
                        }
                        OP_RECYCLE -> {
                            // The callback fires only for a tracked RecycleCallback node. The node
                            // is added to recycled before applier.recycle(), so a failure inside
                            // recycle still reports it.
                            val current = applier.current
                            if (current is RecycleCallback &&
                                (dispatcher.manager as RememberTracker).isTracked(current)
                            ) {
                                current.onRecycle()
                            }
                            recycled.add(current)
                            applier.recycle()
                        }
                    }
                }
                // The mismatch is only reported. Both lists are still cleared afterwards.
                if (operandIndex != objects.size) {
                    RuntimeErrors.report("Applier operation size mismatch")
                }
                objects.clear()
                ops.size = 0
            } catch (e: Exception) {
                // opIndex - 1 is the last int read, which is the op code itself only for ops that
                // take no int arguments.
                throw ApplyChangesException(objects, recycled, ops, opIndex - 1, e)
            }
        } finally {
            // Runs after a successful replay and after the wrapping exception is thrown.
            applier.finishChanges()
        }
    }

    override fun down(node: Any?) {
        ints.add(OP_DOWN)
        objects.add(node)
    }

    override fun up() {
        ints.add(OP_UP)
    }

    override fun move(from: Int, to: Int, count: Int) {
        ints.add(OP_MOVE)
        ints.add(from)
        ints.add(to)
        ints.add(count)
    }

    override fun remove(at: Int, count: Int) {
        ints.add(OP_REMOVE)
        ints.add(at)
        ints.add(count)
    }

    /**
     * The block is appended before the value, matching the read order in applyChanges.
     */
    override fun update(value: Any?, onForgotten: (Any?, Any?) -> Unit) {
        ints.add(OP_UPDATE)
        objects.add(onForgotten)
        objects.add(value)
    }

    override fun insert(index: Int, node: Any?) {
        ints.add(OP_INSERT)
        ints.add(index)
        objects.add(node)
    }

    /**
     * Recorded like an insert even though replay only skips past its entries.
     */
    override fun insertDeferred(index: Int, node: Any?) {
        ints.add(OP_INSERT_DEFERRED)
        ints.add(index)
        objects.add(node)
    }

    override fun recycle() {
        ints.add(OP_RECYCLE)
    }
}
