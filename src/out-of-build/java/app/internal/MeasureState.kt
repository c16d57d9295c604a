/*
 * Tracks which measure and layout passes of the owner and its parent use this node's alignment
 * lines, and caches the computed lines in alignmentLineMap. The dirty flag marks that map as
 * stale: onAlignmentsChanged sets it and forwards the change up every ancestor state, and
 * recalculate rebuilds the map and clears the flag. calculateAlignmentAndPlacement carries one
 * line value from a descendant coordinator out to the owner's inner coordinator and merges it into
 * the map. mode decides whether positions come from the coordinators themselves or from their
 * lookahead delegates. updateDelegate keeps queryOwner pointed at the nearest owner whose
 * alignments are required.
 */
package app.internal

import alignment.AlignmentKey
import alignment.AlignmentParticipant
import alignment.HorizontalAlignmentKey
import geometry.Offsets
import helpers.IntOffsets
import lambdas.DispatchLambda
import platform.RenderLayer
import java.util.HashMap

class MeasureState(parentLayoutNode: AlignmentsOwner, forceNextPass: Int) {
    /**
     * This flag and the three other usedBy flags feed isRequired, and onAlignmentsChanged uses
     * each one to choose which measure or layout request to issue.
     */
    @JvmField
    var usedByParentMeasure = false

    /**
     * Only onAlignmentsChanged reads this flag, where it still triggers a parent layout request
     * when usedByParentLayout is false; isRequired ignores it.
     */
    @JvmField
    var previouslyUsedByParentLayout = false

    @JvmField
    var usedByParentLayout = false

    @JvmField
    var usedByOwnerMeasure = false

    @JvmField
    var usedByOwnerLayout = false

    /**
     * The nearest owner with required alignments as resolved by updateDelegate; it stays null
     * while no such owner has been found.
     */
    @JvmField
    var queryOwner: AlignmentsOwner? = null

    /** 0 reads positions from the coordinators themselves, any other value from their lookahead delegates. */
    @JvmField
    val mode: Int = forceNextPass

    /**
     * The owner is stored as an AlignmentParticipant but cast back to AlignmentsOwner throughout,
     * so the constructor argument must implement both.
     */
    @JvmField
    val owner: AlignmentParticipant = parentLayoutNode as AlignmentParticipant

    /**
     * Starts true, so the map counts as stale until the first recalculate.
     */
    @JvmField
    var dirty = true

    @JvmField
    val alignmentLineMap = HashMap<AlignmentKey, Int>()

    /**
     * In any non-zero mode the coordinator must have a lookahead delegate, otherwise the !! throws
     * a NullPointerException; getLinePosition below follows the same rule.
     */
    fun getLineMap(coordinator: NodeCoordinator): Map<AlignmentKey, Int> {
        when (mode) {
            0 -> return coordinator.getMeasureResult().getAlignmentLines()
            else -> {
                val delegate = coordinator.getLookaheadDelegate()!!
                return delegate.getMeasureResult().getAlignmentLines()
            }
        }
    }

    fun getLinePosition(coordinator: NodeCoordinator, alignmentLine: AlignmentKey): Int {
        when (mode) {
            0 -> return coordinator.getAlignmentPosition(alignmentLine)
            else -> {
                val delegate = coordinator.getLookaheadDelegate()!!
                return delegate.getAlignmentPosition(alignmentLine)
            }
        }
    }

    fun isRequired(): Boolean {
        return usedByParentMeasure || usedByParentLayout || usedByOwnerMeasure || usedByOwnerLayout
    }

    /**
     * This is not a pure query: it first runs updateDelegate, which may reassign queryOwner.
     */
    fun isQueried(): Boolean {
        updateDelegate()
        return queryOwner != null
    }

    /**
     * Every call marks the state dirty before anything else, even when the owner has no parent.
     */
    fun onAlignmentsChanged() {
        dirty = true
        val owner = this.owner
        // At the root there is no parent, so the method returns here and the owner's own measure
        // and layout requests are skipped too.
        val parent = (owner as AlignmentsOwner).getParentOwner() ?: return
        if (usedByParentMeasure) {
            parent.requestMeasure()
        } else if (usedByParentLayout || previouslyUsedByParentLayout) {
            parent.requestLayout()
        }
        if (usedByOwnerMeasure) {
            owner.requestMeasure()
        }
        if (usedByOwnerLayout) {
            owner.requestLayout()
        }
        // Recursing into the parent's state dirties every ancestor up to the root, each issuing
        // its own requests.
        parent.getAlignmentState().onAlignmentsChanged()
    }

    /**
     * Rebuilds the map from nothing, so a line that is no longer reported disappears instead of
     * lingering from the previous pass.
     */
    fun recalculate() {
        val map = alignmentLineMap
        map.clear()
        val childVisitor = DispatchLambda(3, this)
        val owner = this.owner as AlignmentsOwner
        owner.forEachChildOwner(childVisitor)
        // The inner coordinator's own lines are copied last, so for a duplicate key they overwrite
        // whatever the child pass merged in.
        map.putAll(getLineMap(owner.getInnerCoordinator()))
        dirty = false
    }

    /**
     * A required state points at itself. Otherwise it inherits the parent's queryOwner when that
     * owner is required. If neither applies, it keeps a null or still-required previous value, or
     * else refreshes the previous owner's parent and takes that parent's queryOwner.
     */
    fun updateDelegate() {
        val required = isRequired()
        var result: Any? = owner
        if (!required) {
            val parent = (owner as AlignmentsOwner).getParentOwner() ?: return
            val parentQueryOwner = parent.getAlignmentState().queryOwner
            result = parentQueryOwner
            // A null parent query owner, or one that is no longer required, cannot be inherited.
            if (parentQueryOwner == null || !parentQueryOwner.getAlignmentState().isRequired()) {
                val previous = queryOwner
                if (previous == null || previous.getAlignmentState().isRequired()) {
                    return
                }
                previous.getParentOwner()?.getAlignmentState()?.updateDelegate()
                result = previous.getParentOwner()?.getAlignmentState()?.queryOwner
            }
        }
        queryOwner = result as AlignmentsOwner?
    }

    companion object {
        /**
         * Maps [lastAlignmentValue] from [containerCoordinates] up to the owner's inner coordinator and
         * merges the result into the state's alignment line map.
         */
        @JvmStatic
        fun calculateAlignmentAndPlacement(
            state: MeasureState,
            alignmentLine: AlignmentKey,
            lastAlignmentValue: Int,
            containerCoordinates: NodeCoordinator
        ) {
            // The position is kept as two float bit patterns packed into a Long, x in the high 32
            // bits and y in the low 32.
            val map = state.alignmentLineMap
            var coordinator = containerCoordinates
            val initial = lastAlignmentValue.toFloat()
            // The start value goes into both halves. For example, 12 becomes the bits of 12f in x
            // and in y, so whichever axis is read at the end starts at 12.
            var position = (initial.toRawBits().toLong() shl 32) or (initial.toRawBits().toLong() and 0xffffffffL)
            while (true) {
                when (state.mode) {
                    0 -> {
                        val layer = coordinator.layer
                        if (layer != null) {
                            position = (layer as RenderLayer).mapOffset(position, false)
                        }
                        position = IntOffsets.offsetBy(position, coordinator.position)
                    }
                    else -> {
                        val delegatePosition = coordinator.getLookaheadDelegate()!!.position
                        // The lookahead position holds two packed ints. Each half is converted to
                        // float bits and repacked x-high before being added to the running offset.
                        val x = (delegatePosition shr 32).toInt().toFloat().toRawBits().toLong()
                        val y = (delegatePosition and 0xffffffffL).toInt().toFloat().toRawBits().toLong()
                        position = Offsets.plus((y and 0xffffffffL) or (x shl 32), position)
                    }
                }
                // The walk moves outward through wrappedBy and must reach the owner's inner
                // coordinator; a chain that ends first throws a NullPointerException here.
                coordinator = coordinator.wrappedBy!!
                if (coordinator != (state.owner as AlignmentsOwner).getInnerCoordinator()) {
                    // a coordinator that already knows the line restarts from its own value
                    if (state.getLineMap(coordinator).containsKey(alignmentLine)) {
                        val linePosition = state.getLinePosition(coordinator, alignmentLine).toFloat()
                        position = (linePosition.toRawBits().toLong() shl 32) or
                            (linePosition.toRawBits().toLong() and 0xffffffffL)
                    }
                    continue
                }
                // A horizontal key reads the low half, which holds y, and any other key reads the
                // high half, which holds x; Math.round turns the float into the stored Int.
                var round = Math.round(
                    if (alignmentLine is HorizontalAlignmentKey) Float.fromBits((position and 0xffffffffL).toInt())
                    else Float.fromBits((position shr 32).toInt())
                )
                if (map.containsKey(alignmentLine)) {
                    val existing = map.getValue(alignmentLine)
                    // When a second child reports the same line, the key's merger combines the old
                    // and new values instead of overwriting.
                    round = alignmentLine.merger(existing, round)
                }
                map[alignmentLine] = round
                return
            }
        }
    }
}
