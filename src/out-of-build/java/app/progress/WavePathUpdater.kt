/*
 * Size-change callback that rebuilds a chart curve from points, each a fraction of the height. It
 * stores the new width and height and derives spacing and curveWidth from them. It then traces a
 * smoothed curve through the points into pathBuilder, records sampled on-curve positions in
 * curvePoints and keeps one control point per segment in controlPoints. Finally it replaces
 * path.element with a copy of the curve closed down to the bottom edge. A single point gives a
 * flat segment and rectangle instead, and an empty list updates only the size-derived states.
 */
package app.progress

import android.graphics.Path
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sqrt

class WavePathUpdater(
    val count: Int,
    val points: List<Float>,
    val offsetX: MutableState<Int>,
    val offsetY: MutableState<Int>,
    val spacing: MutableState<Float>,
    val curveWidth: MutableState<Float>,
    val pathBuilder: AndroidPath,
    val path: ObjectRef<Path>,
    val curvePoints: SnapshotStateList<Offset>,
    val controlPoints: SnapshotStateList<Offset>,
) : (IntSize) -> Unit {

    override fun invoke(size: IntSize) {
        offsetX.value = size.width
        offsetY.value = size.height
        // Divides by count - 1, not by points.size, with a floor of 1. A width of 400 and a count
        // of 5 give spacing 100 and curveWidth 120.
        spacing.value = offsetX.value / max((count - 1f), 1f)
        curveWidth.value = spacing.value * 6f / 5f
        if (points.size > 1) {
            for ((index, scale) in points.withIndex()) {
                val startX = if (index == 0) 0f else index * spacing.value
                val startY = offsetY.value * scale
                val endX = if (index == points.lastIndex) index * spacing.value else (index + 1f) * spacing.value
                val endY = if (index == points.lastIndex) offsetY.value * scale else offsetY.value * points[index + 1]
                // The first index resets both lists; controlPoints is seeded at x 0.01, beside the
                // start point.
                if (index == 0) {
                    pathBuilder.h()
                    pathBuilder.moveTo(startX, startY)
                    curvePoints.clear()
                    curvePoints.add(Offset(startX, startY))
                    controlPoints.clear()
                    controlPoints.add(Offset(0.01f, startY))
                }

                val prevControl = controlPoints.last()
                var newControl: Offset? = null
                val startPoint = Offset(startX, startY)
                // Inner segments end at the midpoint toward the next point and use the data point
                // itself as the quadratic control. For example, height 200, scales 0.2 then 0.5
                // and spacing 100 give a start of (0, 40), a next point of (100, 100) and a
                // segment end of (50, 70).
                val endPoint = if (index == points.lastIndex) {
                    Offset(endX, endY)
                } else {
                    val middleX = (startX + endX) / 2f
                    val middleY = (startY + endY) / 2
                    Offset(middleX, middleY)
                }
                // 二阶贝塞尔曲线
                if (index == points.lastIndex) {
                    pathBuilder.f(
                        endPoint.x,
                        endPoint.y
                    )
                    curvePoints.add(endPoint)
                } else {
                    pathBuilder.internalPath.quadTo(
                        startPoint.x,
                        startPoint.y,
                        endPoint.x,
                        endPoint.y
                    )
                    // These are the coefficients of the Bezier x from prevControl through
                    // startPoint to endPoint, minus startPoint.x. A root t in 0..1 is therefore
                    // where the curve passes the data point's x. For index 0 with the numbers
                    // above, a = 50.01, b = -0.02 and c = 0.01, so the discriminant is negative
                    // and no point is added. When a is 0 the list also stays empty.
                    val a = (prevControl.x - 2f * startPoint.x + endPoint.x).toDouble()
                    val b = (2 * startPoint.x - 2f * prevControl.x).toDouble()
                    val c = (prevControl.x - startPoint.x).toDouble()

                    var solutions = listOf<Double>()
                    if (a != 0.0) {
                        val discriminant = b * b - 4 * a * c
                        val sqrtDiscriminant = sqrt(discriminant)
                        if (discriminant < 0) {
                            solutions = listOf()
                        } else if (discriminant == 0.0) {
                            solutions = listOf(-b / (2 * a))
                        } else if (discriminant > 0) {
                            solutions = listOf((-b - sqrtDiscriminant) / (2 * a), (-b + sqrtDiscriminant) / (2 * a))
                        }

                    }
                    val validSolutions = solutions.filter { it in 0.0..1.0 }
                    newControl = validSolutions.firstOrNull()?.let { t ->
                        val pt = t.toFloat()
                        val mt = 1 - pt
                        prevControl * mt.pow(2) + startPoint * (mt * (2f * pt)) + endPoint * pt.pow(2)
                    }
                    newControl?.let { curvePoints.add(it) }
                    // 取曲线末端附近的点作为下一段的控制点
                    val step = 0.999f
                    val rest = 1 - step
                    // This near-end point, not the exact midpoint, becomes the next prevControl,
                    // so the next root search approximates the segment pathBuilder draws from that
                    // midpoint.
                    controlPoints.add(prevControl * rest.pow(2) + startPoint * (2f * step * rest) + endPoint * step.pow(2))
                }
                if (index == points.lastIndex) {
                    // Copies pathBuilder's Android path so that closing the fill shape leaves the
                    // stroke path untouched. The copy then drops to the bottom under the last
                    // point, returns to x 0 and closes.
                    path.element = Path(pathBuilder.asAndroidPath())
                    path.element.lineTo(endPoint.x, offsetY.value.toFloat())
                    path.element.lineTo(0f, offsetY.value.toFloat())
                    path.element.close()
                }
            }

        } else if (points.getOrNull(0) != null) {
            // With one point, the line is flat at a quarter of the height and curveWidth long, and
            // path.element becomes the rectangle beneath it down to the bottom edge.
            val startX = 0f
            val endX = curveWidth.value
            val startY = offsetY.value * 0.25f
            val endY = offsetY.value.toFloat()
            pathBuilder.h()
            pathBuilder.moveTo(startX, startY)
            pathBuilder.f(endX, startY)
            path.element.reset()
            path.element.moveTo(startX, startY)
            path.element.lineTo(endX, startY)
            path.element.lineTo(endX, endY)
            path.element.lineTo(startX, endY)
            path.element.close()
            curvePoints.add(Offset(startX, startY))
        }
    }
}
