package app.util3

import a9.BundleBuffer
import h2.PointValue
import hn.UrlEndpoint
import hn.UrlResult
import app.ui.wrapper.ViewWrapper
import u2.Frame
import u2.FrameChecks
import v2.VelocityEstimator
import x2.Checks
import kotlin.math.sqrt

/**
 * Feeds a frame into the target's velocity trackers, shifting every position by touchSlop. target
 * must be a BundleBuffer or the cast throws.
 */
fun ViewWrapper.applyFrame(
    frame: Frame,
    touchSlop: Long
) {
    val velocityTracker = target as BundleBuffer
    val aVelocityTracker = velocityTracker.secondEstimator as VelocityEstimator
    val aVelocityTracker2 = velocityTracker.firstEstimator as VelocityEstimator

    val isReset = FrameChecks.isReset(frame)
    val frameTimestamp = frame.timestamp
    // Clearing both estimators before adding samples keeps points from an earlier gesture out of
    // the new estimate.
    if (isReset) {
        aVelocityTracker2.samples.fill(null)
        aVelocityTracker2.index = 0
        aVelocityTracker.samples.fill(null)
        aVelocityTracker.index = 0
        velocityTracker.lastTime = 0L
    }

    // End frames add no samples. Other frames add their historic points in order, then lastValue
    // at the frame's own timestamp.
    if (!FrameChecks.isEnd(frame)) {
        val points = frame.points ?: emptyList()
        for (i in 0 until points.size) {
            val p = points[i]
            velocityTracker.addSample(
                p.time,
                PointValue.add(p.position, touchSlop)
            )
        }
        velocityTracker.addSample(frameTimestamp, PointValue.add(frame.lastValue, touchSlop))
    }
    // An end event more than 40 ms after the last sample resets tracking
    if (FrameChecks.isEnd(frame) && (frameTimestamp - velocityTracker.lastTime) > 40L) {
        aVelocityTracker2.samples.fill(null)
        aVelocityTracker2.index = 0
        aVelocityTracker.samples.fill(null)
        aVelocityTracker.index = 0
        velocityTracker.lastTime = 0L
    }
    // Set after the gap check, so that check compares against the previous frame's time.
    velocityTracker.lastTime = frameTimestamp
}


fun resolveQuestion(question: UrlEndpoint): UrlResult {
    val questionText = appContext().getString(question.questionStr)
    return UrlResult(questionText, question.url)
}

/**
 * Iterates over a's length, so b must be at least as long as a.
 */
fun dot(a: FloatArray, b: FloatArray): Float {
    var sum = 0f
    for (i in a.indices) {
        sum += a[i] * b[i]
    }
    return sum
}

/**
 * Fits a polynomial of degree min(2, n - 1) to the first n points by QR decomposition. For
 * example, n = 2 gives a line. result receives degree + 1 coefficients, constant term first.
 */
fun solveLeastSquares(
    xs: FloatArray,
    ys: FloatArray,
    n: Int,
    result: FloatArray
) {
    // With zero points the degree would be -1.
    if (n == 0) {
        Checks.fail("At least one point must be provided")
    }

    val m = n
    val degree = minOf(2, n - 1)
    /** The points for the polynomials  */
    val vandermonde = Array(degree + 1) { FloatArray(m) }

    // Build Vandermonde matrix
    for (i in 0 until m) {
        vandermonde[0][i] = 1f
        for (j in 1..degree) {
            vandermonde[j][i] = vandermonde[j - 1][i] * xs[i]
        }
    }

    /** Orthonormal basis vectors  */
    val basis = Array(degree + 1) { FloatArray(m) }
    /** Rotation matrix from standard polynomial basis to orthonormal basis  */
    val triangularTransform = Array(degree + 1) { FloatArray(degree + 1) }

    // Modified Gram–Schmidt orthonormalization
    for (i in 0..degree) {
        // Form the i'th basis vector so it is orthogonal to all previous ones
        val vec = basis[i]
        val vecVand = vandermonde[i] // i'th vandermonde vector

        // Start by copying the vandermonde vector
        System.arraycopy(vecVand, 0, vec, 0, m)
        for (j in 0 until i) {
            val proj = dot(vec, basis[j])
            // Subtract the projection of the old vector from the new one
            for (k in 0 until m) {
                vec[k] -= basis[j][k] * proj
            }
        }
        val mag = sqrt(dot(vec, vec))

        // Normalize
        val scale = 1f / mag.coerceAtLeast(0.000001f)
        for (k in 0 until m) {
            vec[k] *= scale
        }
        // Now compute rotation matrix for coefficients
        val rot = triangularTransform[i]
        for (j in 0..degree) {
            // Zeros below the diagonal make the matrix upper triangular, which the back
            // substitution relies on.
            rot[j] = if (j < i) 0f else dot(vec, vandermonde[j])
        }
    }

    // Compute coefficients from right to left by back substitution
    for (i in degree downTo 0) {
        var value = dot(basis[i], ys)
        val coeffs = triangularTransform[i]
        // triangularTransform is an upper triangular matrix; subtract the
        // terms already solved in previous iterations
        for (j in degree downTo i + 1) {
            value -= coeffs[j] * result[j]
        }
        // With float division, a zero diagonal entry gives Infinity or NaN rather than an
        // exception.
        result[i] = value / coeffs[i]
    }
}
