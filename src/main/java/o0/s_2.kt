package o0

import app.coroutine3.CountryCodeAdapter

/**
 * R8's merged no-argument action group; kind 1, the one the program builds, picks the country row
 * at [position] of the country-code list.
 */
internal class s_2(private val position: Int, private val kind: Int, private val adapter: CountryCodeAdapter) : () -> Unit {

    override fun invoke() {
        when (kind) {
            1 -> adapter.select(position)
            else -> throw IllegalArgumentException("o0.s_2 kind $kind is not built by the app")
        }
    }
}
