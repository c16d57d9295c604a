/*
 * Holds a flag and an optional integer value; equality and hashing use only the flag, so a set
 * keeps one entry per flag.
 */
package mo

class Option(val parameter: String) {
    var value: Int? = null

    override fun equals(other: Any?): Boolean {
        return other is Option && other.parameter == parameter
    }

    override fun hashCode(): Int {
        return parameter.hashCode()
    }

    override fun toString(): String {
        return "Option(parameter=$parameter)"
    }

}
