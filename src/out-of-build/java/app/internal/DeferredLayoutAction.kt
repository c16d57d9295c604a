/*
 * Replays a stored hit test when invoked: it finds the next node of the measurer's entity kind
 * after constraints and resumes nodeOwner's hitTestFrom from that node with the saved arguments.
 */
package app.internal

import modifier.ModifierNode

class DeferredLayoutAction(
    @JvmField val nodeOwner: NodeCoordinator,
    @JvmField val constraints: ModifierNode,
    @JvmField val measurer: HitTestSource,
    @JvmField val position: Long,
    @JvmField val spec: HitResult,
    @JvmField val flags: Int,
    @JvmField val flag: Boolean,
    @JvmField val scale: Float
) : () -> Unit {
    override fun invoke() {
        val kind = measurer.getEntityKind()
        val next = NodeUtils.nextNodeOfKind(constraints, kind)
        nodeOwner.hitTestFrom(next, measurer, position, spec, flags, flag, scale, false)
    }
}
