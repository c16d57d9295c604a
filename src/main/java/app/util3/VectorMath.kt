package app.util3

import question.UrlEndpoint
import question.QuestionItem as UrlResult
import kotlin.math.sqrt

fun resolveQuestion(question: UrlEndpoint): UrlResult {
    val questionText = appContext().getString(question.questionStr)
    return UrlResult(questionText, question.url)
}

/** The payment screens' help questions, each with its text resolved and its link. */
object VectorMath {
    fun toQuestion(question: UrlEndpoint): UrlResult = resolveQuestion(question)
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
        throw IllegalArgumentException("At least one point must be provided")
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
