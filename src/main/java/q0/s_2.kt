package q0

/** The country picker's selection callback under its R8 name: it receives the picked country code. */
typealias s_2 = (String) -> Unit
