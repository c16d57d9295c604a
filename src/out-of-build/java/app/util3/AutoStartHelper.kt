package app.util3

import actions.SnapBoundAction
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import androidx.compose.animation.core.spring
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.snapFlingBehavior
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.lang.reflect.Method
import pager.DefaultPagerSnapDistance
import pager.PagerNestedScrollConnection
import snapping.PagerSnapProvider
import support.Logger

/**
 * Lays out a vertical pager for [state], filling in default padding, page size, spacing,
 * alignment, snapping fling, nested scrolling, snap position and overscroll.
 */
@Composable
fun DefaultVerticalPager(
    state: PagerState,
    modifier: Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    pageSize: PageSize = PageSize.Fill,
    pageSpacing: Dp = 0.dp,
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    flingBehavior: TargetedFlingBehavior = run {
        val snapDistance = DefaultPagerSnapDistance()
        val decayAnimationSpec = rememberSplineBasedDecay<Float>()
        val snapAnimationSpec = spring(stiffness = 400f, visibilityThreshold = 1f)
        val density = LocalDensity.current
        val layoutDirection = LocalLayoutDirection.current
        // The fling behavior is rebuilt whenever any of these keys changes.
        remember(state, decayAnimationSpec, snapAnimationSpec, snapDistance, density, layoutDirection) {
            val snapBound = SnapBoundAction(5, state, layoutDirection)
            snapFlingBehavior(
                PagerSnapProvider(state, snapBound, snapDistance, 7),
                decayAnimationSpec,
                snapAnimationSpec,
            )
        }
    },
    userScrollEnabled: Boolean = true,
    pageNestedScrollConnection: NestedScrollConnection = remember(state) { PagerNestedScrollConnection(state) },
    snapPosition: SnapPosition = SnapPosition.Start,
    overscrollEffect: OverscrollEffect? = rememberOverscrollEffect(),
) {
    // Arguments are positional and ordered differently from this function's parameters, so keep
    // them in PagerLayout's order.
    PagerLayout(
        modifier,
        state,
        contentPadding,
        flingBehavior,
        userScrollEnabled,
        overscrollEffect,
        pageSpacing,
        pageSize,
        pageNestedScrollConnection,
        horizontalAlignment,
        snapPosition,
    )
}

/**
 * Turns auto start of [developerPackage] on or off through hidden [ActivityManager] methods.
 */
fun setAppAutoStart(context: Context, developerPackage: String, start: Boolean) {
    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    try {
        // Where ActivityManager lacks this method, the reflection throws. The error is caught and
        // logged, and the code falls through.
        val method: Method = am.javaClass.getMethod(
            "setAutoStartEnable",
            String::class.java,
            Boolean::class.javaPrimitiveType
        )
        // Returning on success keeps the fallback from also being applied.
        method.invoke(am, developerPackage, start)
        return
    } catch (e: Exception) {
        Logger.logError("setAutoStartEnable", e)
    }

    // The fallback is tried only when Build.BRAND contains "ITEL", and the match is
    // case-sensitive. Failures are only logged, and the caller gets no result either way.
    if (Build.BRAND.contains("ITEL")) {
        try {
            val method: Method = am.javaClass.getMethod(
                "setForbiddenAutoRunPackages",
                String::class.java,
                Boolean::class.javaPrimitiveType
            )
            method.invoke(am, developerPackage, start)
            return
        } catch (e: Exception) {
            Logger.logError("setForbiddenAutoRunPackages", e)
        }
    }
}
