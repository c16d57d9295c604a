package androidx.compose.ui.focus

import o2.a1_2
import o2.b1_2
import o2.d0_2
import o2.p0_2
import o2.x0_2
import x1.p_2
import x1.q_2

class FocusTargetModifierNode : u1.g_2.c_2(), a1_2, n2.h_2 {

    /**
     * The current focus state of this node.
     */
    @JvmField
    var z: q_2 = q_2.Inactive

    /**
     * The state is read before i0() so that a focus clear done inside i0() shows up as a change.
     */
    override fun C() {
        val previousFocusState = g0()
        i0()

        // Only refresh the focus event nodes when the state actually changed.
        if (previousFocusState != g0()) {
            x1.e_2.b(this)
        }
    }

    /**
     * When detaching, a focused node clears focus through the owner, an ActiveParent is reset to
     * Inactive after scheduling event updates, and an Inactive node only schedules them.
     */
    override fun T() {
        when (g0()) {
            q_2.Active, q_2.Captured -> o2.i_2.i(this).focusOwner.m(true)
            q_2.ActiveParent -> {
                j0()
                z = q_2.Inactive
            }
            q_2.Inactive -> j0()
        }
    }

    /**
     * Collects the focus properties of the focus properties nodes that are visited before the
     * next focus target is reached.
     */
    fun e0(): x1.f_2 {
        val focusProperties = x1.g_2()
        val mask = x0_2.a(2048) or x0_2.a(1024)
        // The node must be attached: the walk starts after this node, then climbs through ancestor
        // layout nodes, restarting at each one's chain head.
        check(A().Q())
        var next: u1.g_2.c_2? = A().O()
        var layoutNode: d0_2? = o2.i_2.h(this)
        while (layoutNode != null) {
            // Layout nodes whose aggregate flags match neither kind are skipped without visiting
            // their chain.
            if ((layoutNode.m0().l().I() and mask) != 0) {
                while (next != null) {
                    if ((next.M() and mask) != 0) {
                        // Another focus target ends the search.
                        if ((x0_2.a(1024) and next.M()) != 0) {
                            return focusProperties
                        }
                        check(next is x1.k_2)
                        next.F(focusProperties)
                    }
                    next = next.O()
                }
            }
            layoutNode = layoutNode.p0()
            next = layoutNode?.m0()?.o()
        }
        return focusProperties
    }

    fun f0(): m2.c_2? = a(m2.d_2.a())

    fun g0(): p_2 = z

    fun h0(): q_2 = z

    /**
     * Clears focus when this node holds focus but its focus properties no longer allow it.
     */
    fun i0() {
        when (g0()) {
            q_2.Active, q_2.Captured -> {
                // The value is assigned inside the block; if it is read before the block runs, the
                // lateinit read throws.
                lateinit var focusProperties: x1.f_2
                b1_2.a(this) {
                    focusProperties = e0()
                }

                if (!focusProperties.k()) {
                    o2.i_2.i(this).focusOwner.m(true)
                }
            }
            q_2.ActiveParent -> { /* no-op */
            }
            else -> { /* no-op */
            }
        }
    }

    /**
     * Schedules focus event invalidation for every focus event node that is visited, skipping
     * nodes that are focus targets themselves.
     */
    fun j0() {
        val mask = x0_2.a(4096) or x0_2.a(1024)
        check(A().Q())
        var next: u1.g_2.c_2? = A().O()
        var layoutNode: d0_2? = o2.i_2.h(this)
        while (layoutNode != null) {
            if ((layoutNode.m0().l().I() and mask) != 0) {
                while (next != null) {
                    // Focus targets are excluded even though their bits match the mask.
                    if ((next.M() and mask) != 0 && (x0_2.a(1024) and next.M()) == 0) {
                        check(next is x1.c_2)
                        o2.i_2.i(this).focusOwner.l(next)
                    }
                    next = next.O()
                }
            }
            layoutNode = layoutNode.p0()
            next = layoutNode?.m0()?.o()
        }
    }

    /**
     * Only assigns the state; focus event nodes are not refreshed here.
     */
    fun k0(z: q_2) {
        this.z = z
    }

    object FocusTargetModifierElement : p0_2<FocusTargetModifierNode>() {
        override fun a(): FocusTargetModifierNode = FocusTargetModifierNode()
        /**
         * The element holds no state, so the node is returned unchanged; identity equality with a
         * constant hash makes every use equal.
         */
        override fun c(node: FocusTargetModifierNode): FocusTargetModifierNode = node
        override fun hashCode(): Int = "focusTarget".hashCode()
        override fun equals(other: Any?) = other === this
    }
}
