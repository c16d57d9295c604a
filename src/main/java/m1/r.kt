package m1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * The merged static facade of the Compose runtime (ComposerKt, Updater, SnapshotStateKt, EffectsKt,
 * CompositionLocalKt, RecomposeScopeImplKt, MonotonicFrameClockKt) under its R8 name, member by
 * member: D updateChangedFlags, A Updater.set, s Updater.set of the composite key hash, w the node
 * reconcile hook, u mutableStateOf, p derivedStateOf, a/b CompositionLocalProvider, h SideEffect,
 * g LaunchedEffect, d DisposableEffect, y rememberUpdatedState, B snapshotFlow, r the frame clock
 * of a coroutine context, m the remembered half of rememberCoroutineScope. The composable ones go
 * through [ComposeCalls].
 */
object r {
    @JvmStatic
    fun D(flags: Int): Int = ComposeCalls.updateChangedFlags(flags)

    /** Updater.set: applies [block] to the node when the value is new or the node is being inserted. */
    @JvmStatic
    fun <T, V> A(value: V, composer: Composer, block: Function2<T, V, Unit>) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, block)
        }
    }

    /** Updater.set for the node's composite key hash. */
    @JvmStatic
    fun <T> s(composer: Composer, value: Int, block: Function2<T, Int, Unit>) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, block)
        }
    }

    /** Updater.reconcile: runs [block] on the node each time the node is updated. */
    @JvmStatic
    fun <T> w(composer: Composer, block: Function1<T, Unit>) {
        composer.apply<Unit, T>(Unit) { block.invoke(this) }
    }

    @JvmStatic
    fun <T> u(value: T): MutableState<T> = mutableStateOf(value)

    @JvmStatic
    fun <T> p(calculation: () -> T): State<T> = derivedStateOf(calculation)

    @JvmStatic
    fun a(value: ProvidedValue<*>, content: Function2<Composer, Int, *>, composer: Composer, changed: Int) =
        ComposeCalls.provide(value, content, composer, changed)

    @JvmStatic
    fun b(values: Array<ProvidedValue<*>>, content: Function2<Composer, Int, *>, composer: Composer, changed: Int) =
        ComposeCalls.provideAll(values, content, composer, changed)

    @JvmStatic
    fun h(effect: () -> Unit, composer: Composer) = ComposeCalls.sideEffect(effect, composer, 0)

    @JvmStatic
    fun g(key: Any?, composer: Composer, block: Function2<CoroutineScope, Continuation<Unit>, Any?>) =
        ComposeCalls.launchedEffect(key, block, composer, 0)

    @JvmStatic
    fun d(key: Any?, effect: Function1<DisposableEffectScope, DisposableEffectResult>, composer: Composer) =
        ComposeCalls.disposableEffect(key, effect, composer, 0)

    @JvmStatic
    fun <T> y(value: T, composer: Composer): State<T> = ComposeCalls.rememberUpdatedState(value, composer, 0)

    @JvmStatic
    fun <T> B(block: () -> T): Flow<T> = snapshotFlow(block)

    /**
     * rememberCoroutineScope's outlined half: the scope the caller remembers, cancelled when it
     * leaves the composition.
     */
    @JvmStatic
    fun m(composer: Composer): CoroutineScope = CompositionScopedCoroutineScope(ComposeCalls.compositionCoroutineScope(composer))

    @OptIn(ExperimentalComposeApi::class)
    @JvmStatic
    fun r(context: CoroutineContext): MonotonicFrameClock = context.monotonicFrameClock
}

/** A composition's coroutine scope that is remembered itself: forgetting it cancels its jobs. */
private class CompositionScopedCoroutineScope(private val scope: CoroutineScope) : CoroutineScope by scope, RememberObserver {
    override fun onRemembered() {}

    override fun onForgotten() = scope.cancel("The coroutine scope left the composition")

    override fun onAbandoned() = scope.cancel("The coroutine scope left the composition")
}

/** neverEqualPolicy under its R8 name: every write counts as a change. */
object e_2 {
    @JvmField
    val d: SnapshotMutationPolicy<Any?> = neverEqualPolicy()
}
