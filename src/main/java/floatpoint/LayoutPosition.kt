package floatpoint

/**
 * One of the fixed slots of the floating task views on the coin page: the side it hugs
 * ([gravity]), its margins in pixels, its index, and whether a view occupies it.
 */
class LayoutPosition(
    val gravity: Int,
    val horizontalMargin: Int,
    val topMargin: Int,
    val slot: Int,
) {
    var isUsed: Boolean = false
}
