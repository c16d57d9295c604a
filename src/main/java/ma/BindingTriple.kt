package ma

/**
 * Three views of one bound sub-layout, read back as first, second and third; kind tells which
 * layout they come from (11: the shop's new-user reward card: root, claim button, bottom region).
 */
class BindingTriple(
    val first: Any,
    val second: Any,
    val third: Any,
    val kind: Int
)
