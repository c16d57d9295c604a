@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package m1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.State

/*
 * The Compose runtime (1.7.6) under the names the compiled-form screens use: m1.q is the Composer
 * (ComposerImpl merged into it), and its members under their R8 names are the extensions below.
 * The calls mean what the runtime means by them (checked against runtime 1.7.6):
 * Y startRestartGroup, r endRestartGroup, X startReplaceGroup, p end(isNode) (endNode for true,
 * endReplaceGroup for false), O shouldExecute, L rememberedValue, h0 updateRememberedValue,
 * f/g/c/d/e changed, h changedInstance, T the compound key hash, S inserting, l the current
 * composition locals, a0 startReusableNode, k createNode, k0 useNode, j consume,
 * R skipToGroupEnd, A skipping, y defaultsInvalid, q endDefaults.
 */
typealias q = Composer
typealias w0_2 = MutableState<Any?>
typealias r2_2 = State<Any?>
typealias p1_2 = ScopeUpdateScope
typealias l1_2 = CompositionLocalMap
typealias s2_2<T> = ProvidableCompositionLocal<T>

fun Composer.Y(key: Int): Composer = startRestartGroup(key)

fun Composer.r(): ScopeUpdateScope? = endRestartGroup()

fun Composer.X(key: Int) = startReplaceGroup(key)

/** ComposerImpl.end(isNode): the end of a node (endNode) or of a group (endReplaceGroup). */
fun Composer.p(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/**
 * shouldExecute(parametersChanged, flags) of the newer runtime; 1.7.6 has no pausable composition,
 * so a body runs when its parameters changed or the composer is not skipping.
 */
fun Composer.O(flags: Int, parametersChanged: Boolean): Boolean = parametersChanged || !skipping

fun Composer.L(): Any? = rememberedValue()

fun Composer.h0(value: Any?) = updateRememberedValue(value)

fun Composer.f(value: Any?): Boolean = changed(value)

fun Composer.g(value: Boolean): Boolean = changed(value)

fun Composer.c(value: Float): Boolean = changed(value)

fun Composer.d(value: Int): Boolean = changed(value)

fun Composer.e(value: Long): Boolean = changed(value)

fun Composer.h(value: Any?): Boolean = changedInstance(value)

/**
 * The composite key hash as the newer runtime's Long; its hashCode() is the 1.7.6 compound key
 * hash itself (the high half stays zero).
 */
val Composer.T: Long get() = compoundKeyHash.toLong() and 0xFFFFFFFFL

val Composer.S: Boolean get() = inserting

fun Composer.l(): CompositionLocalMap = currentCompositionLocalMap

fun Composer.a0() = startReusableNode()

fun <T> Composer.k(factory: () -> T) = createNode(factory)

fun Composer.k0() = useNode()

fun <T> Composer.j(local: CompositionLocal<T>): T = consume(local)

fun Composer.R() = skipToGroupEnd()

fun Composer.A(): Boolean = skipping

fun Composer.y(): Boolean = defaultsInvalid

/** startDefaults (the property T is the key hash). */
fun Composer.T() = startDefaults()

fun Composer.q() = endDefaults()

/** updateScope: the lambda that recomposes the scope (set only; a scope does not hand it back). */
var ScopeUpdateScope.d: Function2<Composer, Int, Any?>
    get() = throw UnsupportedOperationException("a scope's update lambda can only be set")
    set(value) = updateScope { composer, changed -> value.invoke(composer, changed) }

/** provides: the value a CompositionLocalProvider gives this local. */
fun <T> ProvidableCompositionLocal<T>.a(value: T): ProvidedValue<T> = provides(value)

/** Composer.Empty, the value rememberedValue() answers for a slot that holds nothing yet. */
object l_2 {
    @JvmField
    val a: Any = Composer.Empty
}
