package m1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope

/**
 * The Compose runtime's Composer (R8 merged ComposerImpl into it) and its members under the R8
 * names the compiled-form sources call, each checked against runtime 1.7.6.
 */
typealias q = Composer

/** startRestartGroup: opens the restart group of a composable function. */
fun q.Y(key: Int): q = startRestartGroup(key)

/** endRestartGroup: closes it; the scope takes the block that recomposes the function. */
fun q.r(): ScopeUpdateScope? = endRestartGroup()

/** startReplaceGroup. */
fun q.X(key: Int) = startReplaceGroup(key)

/** ComposerImpl.end(isNode): true closes a node (endNode), false a group (endReplaceGroup). */
fun q.p(isNode: Boolean) {
    if (isNode) endNode() else endReplaceGroup()
}

/** rememberedValue. */
fun q.L(): Any? = rememberedValue()

/** updateRememberedValue. */
fun q.h0(value: Any?) = updateRememberedValue(value)

/** changed(Object). */
fun q.f(value: Any?): Boolean = changed(value)

/** changed(boolean). */
fun q.g(value: Boolean): Boolean = changed(value)

/** changed(float). */
fun q.c(value: Float): Boolean = changed(value)

/** changed(int). */
fun q.d(value: Int): Boolean = changed(value)

/** changed(long). */
fun q.e(value: Long): Boolean = changed(value)

/** changedInstance. */
fun q.h(value: Any?): Boolean = changedInstance(value)

/**
 * shouldExecute(parametersChanged, flags) with its arguments in R8's order: the body runs when an
 * argument changed or the composer is not skipping. Bit 0 of flags (a forced recomposition) only
 * matters to pausable composition, which runtime 1.7.6 does not have.
 */
fun q.O(flags: Int, parametersChanged: Boolean): Boolean = parametersChanged || !skipping

/** skipping. */
fun q.A(): Boolean = skipping

/** skipToGroupEnd. */
fun q.R() = skipToGroupEnd()

/** compoundKeyHash (currentCompositeKeyHash). */
val q.T: Int get() = compoundKeyHash

/** startDefaults. */
fun q.T() = startDefaults()

/** endDefaults. */
fun q.q() = endDefaults()

/** defaultsInvalid. */
fun q.y(): Boolean = defaultsInvalid

/** inserting. */
val q.S: Boolean get() = inserting

/** currentCompositionLocalMap. */
fun q.l(): CompositionLocalMap = currentCompositionLocalMap

/** createNode. */
fun <T> q.k(factory: () -> T) = createNode(factory)

/** useNode. */
fun q.k0() = useNode()

/** startReusableNode. */
fun q.a0() = startReusableNode()

/** consume. */
fun <T> q.j(local: CompositionLocal<T>): T = consume(local)

// The same members under the names that the cleaned-up compiled-form sources give them.

/** shouldExecute, as O above. */
fun q.shouldExecute(flags: Int, parametersChanged: Boolean): Boolean = O(flags, parametersChanged)

/** ComposerImpl.end(isNode), as p above. */
fun q.end(isNode: Boolean) = p(isNode)

/** compoundKeyHash. */
val q.compositeKeyHash: Int get() = compoundKeyHash

/** currentCompositionLocalMap. */
fun q.currentLocalMap(): CompositionLocalMap = currentCompositionLocalMap
