/*
 * Draws a chart in three layers. First the brush path is stroked with a brush built from colors.
 * Next the closed area in path.element is filled with a brush built from dashes. Last a marker is
 * drawn: fill in trackColor with overlay in a fixed green on top. The marker sits at
 * (progressX.d(), progressY.d()) when neither equals -1. Otherwise it sits at the entry of points
 * whose index equals highlightIndex, and if there is no such entry no marker is drawn.
 */
package app.progress

import android.graphics.Path
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import kotlin.jvm.internal.Ref.ObjectRef

class WaveCanvasDraw(
    val points: SnapshotStateList<Offset>,
    val brush: AndroidPath,
    val colors: List<Color>,
    val strokeWidth: Float,
    val path: ObjectRef<Path>,
    val dashes: List<Color>,
    val progressX: d0.c_2<Float, *>,
    val progressY: d0.c_2<Float, *>,
    val highlightIndex: MutableState<Int>,
    val fill: AndroidPath,
    val trackColor: Color,
    val overlay: AndroidPath,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // Keeps at most the one element at highlightIndex; an index outside the list gives an
        // empty result.
        val pointsByIndices = points.filterIndexed { index, _ -> index == highlightIndex.value }
        scope.drawPath(
            path = brush,
            brush = pc.g_2.i(colors),
            style = Stroke(
                width = strokeWidth,
                cap = StrokeCap.Round,
            ),
        )
        // path.element is read on every draw, so a new Path assigned to the ObjectRef shows on the
        // next draw without rebuilding this object.
        scope.drawPath(
            path = AndroidPath(path.element),
            brush = pc.g_2.m(dashes, 0f, 0f, 14),
        )
        when {
            // A value of -1f in either coordinate sends the marker to the highlighted point
            // instead.
            progressX.d() != -1f && progressY.d() != -1f -> {
                scope.translate(
                    progressX.d(),
                    progressY.d()
                ) {
                    // fill is drawn before overlay, so the overlay covers it.
                    drawPath(
                        path = fill,
                        color = trackColor
                    )
                    drawPath(
                        path = overlay,
                        color = Color(0xFF00CC6B)
                    )
                }
            }

            else -> {
                pointsByIndices.firstOrNull()?.let { pointValue ->
                    scope.translate(
                        pointValue.x,
                        pointValue.y
                    ) {
                        drawPath(
                            path = fill,
                            color = trackColor
                        )
                        drawPath(
                            path = overlay,
                            color = Color(0xFF00CC6B)
                        )
                    }
                }
            }
        }
    }
}
