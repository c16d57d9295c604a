/*
 * Reads both Float sources through d() and passes the values on. In mode 0 it calls b with the
 * first and y with the second; any other mode calls b with the first, l and m with the second,
 * then e(false).
 */
package app.home

import d0.c_2
import i2.j0_2

class GraphicsLayerAction(
    val alphaSource: c_2<Float>,
    val scaleSource: c_2<Float>,
    val mode: Int
) : Function1<j0_2, Unit> {
    override fun invoke(graphicsLayer: j0_2) {
        when (mode) {
            0 -> {
                graphicsLayer.b(alphaSource.d().toFloat())
                graphicsLayer.y(scaleSource.d().toFloat())
            }
            else -> {
                graphicsLayer.b(alphaSource.d().toFloat())
                graphicsLayer.l(scaleSource.d().toFloat())
                graphicsLayer.m(scaleSource.d().toFloat())
                graphicsLayer.e(false)
            }
        }
    }
}
