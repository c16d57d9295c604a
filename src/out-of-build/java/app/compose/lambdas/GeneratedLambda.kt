/*
 * Turns a fixed set of captured arguments into a (Composer, Int) composable body whose behaviour
 * is chosen by mode. Each constructor stores its parameters in untyped fields and sets mode,
 * either from its own argument or as 2, 3 or 4. invoke then casts the fields back and calls the
 * matching composable. Modes 0, 1, 2 and the else branch forward to other composables, while mode
 * 3 builds a layout node inline and caches transition-derived values in the composer's remembered
 * slots.
 */
package app.compose.lambdas

import app.netspeed.NetSpeedComposables
import app.exchange.ui.j0_2
import d0.f1_2
import d0.l1_2
import d0.p1_2
import androidx.compose.runtime.State

class GeneratedLambda : (androidx.compose.runtime.Composer, Int) -> Unit {
    val mode: Int
    val modifier: androidx.compose.ui.Modifier
    /**
     * label, value, callback and extra are Any? because each constructor stores different types in
     * them; invoke recasts them per mode.
     */
    val label: Any?
    val value: Any?
    val callback: Any?
    val extra: Any?
    val flags: Int
    val changed: Int

    /**
     * mode comes from the caller, so this is the only constructor that can select modes 0 and 1.
     */
    constructor(
        modifier: androidx.compose.ui.Modifier,
        label: String, value: Any?, callback: Any?, extra: Any?,
        flags: Int, changed: Int, mode: Int
    ) {
        this.mode = mode
        this.modifier = modifier
        this.label = label
        this.value = value
        this.callback = callback
        this.extra = extra
        this.flags = flags
        this.changed = changed
    }

    /**
     * pad is not stored. Mode 4 has no branch of its own and reaches the else branch, which calls
     * NetSpeedComposables.InfoRow with these same types.
     */
    constructor(
        modifier: androidx.compose.ui.Modifier,
        label: String, value: String, flags: Int, callback: String, extra: Boolean?,
        pad: Int, changed: Int
    ) {
        mode = 4
        this.modifier = modifier
        this.label = label
        this.value = value
        this.flags = flags
        this.callback = callback
        this.extra = extra
        this.changed = changed
    }

    /**
     * pad is not stored; mode 2 hands flags and changed to l0.d_2.c as ordinary arguments.
     */
    constructor(
        modifier: androidx.compose.ui.Modifier,
        label: l0.g_2, value: l0.i_2, callback: b2.h_2,
        flags: Int, changed: Int, extra: androidx.compose.runtime.internal.ComposableLambda, pad: Int
    ) {
        mode = 2
        this.modifier = modifier
        this.label = label
        this.value = value
        this.callback = callback
        this.flags = flags
        this.changed = changed
        this.extra = extra
    }

    /**
     * Sets mode 3, so label must be the l1_2 transition, callback the d0.y_2 spec and extra the
     * content lambda that the mode 3 branch recasts.
     */
    constructor(
        label: l1_2, modifier: androidx.compose.ui.Modifier,
        value: Any?, flags: Int, callback: d0.y_2, extra: androidx.compose.runtime.internal.ComposableLambda, changed: Int
    ) {
        mode = 3
        this.label = label
        this.modifier = modifier
        this.value = value
        this.flags = flags
        this.callback = callback
        this.extra = extra
        this.changed = changed
    }

    override fun invoke(composer: androidx.compose.runtime.Composer, composerFlags: Int) {
        // Each branch casts the untyped fields back, so a value of another type makes the cast
        // throw ClassCastException.
        when (mode) {
            // Modes 0 and 1 set the lowest bit of flags before updateChangedFlags, while mode 2
            // and the else branch pass fixed constants there.
            0 -> ItemComposables.TextItem(
                modifier,
                label as String,
                value as String,
                callback as String,
                extra as () -> Unit,
                composer, androidx.compose.runtime.updateChangedFlags(flags or 1), changed
            )

            1 -> ItemComposables.ImageItem(
                modifier,
                label as String,
                value as Int?, callback as m2.c_2, extra as y2.i_2,
                composer, androidx.compose.runtime.updateChangedFlags(flags or 1), changed
            )

            2 -> l0.d_2.c(
                modifier,
                label as l0.g_2,
                value as l0.i_2,
                callback as b2.h_2,
                flags, changed, extra as androidx.compose.runtime.internal.ComposableLambda,
                composer, androidx.compose.runtime.updateChangedFlags(1794049)
            )

            3 -> {
                val transition = label as l1_2
                val animationSpec = callback as d0.y_2
                val content = extra as androidx.compose.runtime.internal.ComposableLambda
                // With composerFlags 2, the low two bits equal 2 and the first argument is false,
                // letting the composer skip if it allows. With 0, 1 or 3 the first argument is
                // true and the body runs.
                if (composer.shouldExecute((composerFlags and 3) != 2, composerFlags and 1)) {
                    val converter = d0.d_2.o
                    // When g() is true the initial state is read on every pass; otherwise it is
                    // cached in the composer and reread only when composer.changed(transition) is true
                    // or the slot holds the empty marker.
                    val seeking = transition.g()
                    val empty = androidx.compose.runtime.Composer.Empty
                    var initialState: Any?
                    if (!seeking) {
                        // The two branches open replace groups with different keys, so the
                        // composer keeps each branch's slots apart.
                        composer.startReplaceGroup(1666573488)
                        val transitionChanged = composer.changed(transition)
                        initialState = composer.rememberedValue()
                        if (transitionChanged || initialState === empty) {
                            // Reads the current state without recording the read in the snapshot.
                            val snapshot = z1.o_2.e()
                            val readObserver = snapshot?.e()
                            val previous = z1.o_2.h(snapshot)
                            try {
                                initialState = transition.c()
                            } finally {
                                z1.o_2.k(snapshot, previous, readObserver)
                            }
                            composer.updateRememberedValue(initialState)
                        }
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1666827533)
                        composer.endReplaceGroup()
                        initialState = transition.c()
                    }
                    composer.startReplaceGroup(-25888118)
                    val target = value
                    val initialOffset: Long
                    // Equal states pack the pair (0f, 0f), whose raw bits are zero, so
                    // initialOffset is 0L. Differing states put the raw bits of 1000f in both the
                    // high and low 32 bits.
                    if (initialState == target) {
                        val x = 0.0f.toRawBits().toLong()
                        initialOffset = (0.0f.toRawBits().toLong() and 0xffffffffL) or (x shl 32)
                    } else {
                        initialOffset = (1000.0f.toRawBits().toLong() shl 32) or
                            (1000.0f.toRawBits().toLong() and 0xffffffffL)
                    }
                    composer.endReplaceGroup()
                    val initialValue = h2.b_2(initialOffset)
                    val targetChanged = composer.changed(transition)
                    var targetState = composer.rememberedValue()
                    // Cached like initialState and rebuilt only when composer.changed(transition) is
                    // true or the slot is empty.
                    if (targetChanged || targetState === empty) {
                        targetState = m1.r.p(j0_2(transition, 2))
                        composer.updateRememberedValue(targetState)
                    }
                    // currentTarget is compared with target the same way initialState was, which
                    // yields targetValue.
                    val currentTarget = (targetState as r2_2).value
                    composer.startReplaceGroup(-25888118)
                    val targetX: Long
                    val targetY: Int
                    if (currentTarget == target) {
                        targetX = 0.0f.toRawBits().toLong()
                        targetY = 0.0f.toRawBits()
                    } else {
                        targetX = 1000.0f.toRawBits().toLong()
                        targetY = 1000.0f.toRawBits()
                    }
                    // The mask stops a sign-extended Int from overwriting the high half; with the
                    // non-negative floats used here it leaves the bits unchanged.
                    val targetOffset = (targetX shl 32) or (targetY.toLong() and 0xffffffffL)
                    composer.endReplaceGroup()
                    val targetValue = h2.b_2(targetOffset)
                    val segmentChanged = composer.changed(transition)
                    var segmentState = composer.rememberedValue()
                    if (segmentChanged || segmentState === empty) {
                        segmentState = m1.r.p(j0_2(transition, 3))
                        composer.updateRememberedValue(segmentState)
                    }
                    // The segment is read, but the spec is always [animationSpec].
                    (segmentState as r2_2).value as f1_2
                    composer.startReplaceGroup(-1913220926)
                    composer.endReplaceGroup()
                    // offsetState comes from p1_2.c given the two packed offsets, animationSpec
                    // and converter; it is also a key of the block cache below.
                    val offsetState = p1_2.c(
                        transition, initialValue, targetValue, animationSpec, converter, composer, 196608
                    )
                    // The block is rebuilt when transition, the identity of target, flags or
                    // offsetState changes, or when the slot is empty on first composition.
                    val stateChanged = composer.changed(transition) or composer.changedInstance(target)
                    val flagValue = flags
                    val blockChanged = stateChanged or composer.changed(flagValue) or composer.changed(offsetState)
                    var block = composer.rememberedValue()
                    if (blockChanged || block === empty) {
                        block = m1.c0_2(transition, target, flagValue, offsetState)
                        composer.updateRememberedValue(block)
                    }
                    // The resulting modifier is materialized against the composer and set on the
                    // node last, just before content runs.
                    val layerModifier = i2.y_2.m(modifier, block as (Any?) -> Unit)
                    val measurePolicy = l0.p_2.d(b2.d_2.a, false)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.getCurrentCompositionLocalMap()
                    val materialized = b2.a_2.c(layerModifier, composer)
                    val factory = a3.g_2.b
                    // A node comes from factory only when composer.inserting is true; the five setters
                    // then run in this fixed order before content.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    m1.r.A(measurePolicy, composer, a3.g_2.f)
                    m1.r.A(localMap, composer, a3.g_2.e)
                    m1.r.s(composer, keyHash, a3.g_2.g)
                    m1.r.w(composer, a3.g_2.h)
                    m1.r.A(materialized, composer, a3.g_2.d)
                    // Only bit 8 of changed is forwarded to content, which receives target as its
                    // first argument.
                    content.invoke(target, composer, changed and 8)
                    composer.endNode()
                } else {
                    // Skipping leaves this group's previously emitted node and remembered values
                    // in place.
                    composer.skipToGroupEnd()
                }
            }

            else -> NetSpeedComposables.InfoRow(
                modifier,
                label as String, value as String, flags, callback as String, extra as Boolean?,
                composer, androidx.compose.runtime.updateChangedFlags(385), changed
            )
        }
    }
}
