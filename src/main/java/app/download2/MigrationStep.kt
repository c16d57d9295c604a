/*
 * Holds one migration step between two versions; steps compare by start version first.
 */
package app.download2

class MigrationStep(
    @JvmField val from: String,
    @JvmField val startVersion: Int,
    @JvmField val endVersion: Int,
    @JvmField val to: String
) : Comparable<MigrationStep> {
    override fun compareTo(other: MigrationStep): Int {
        val result = startVersion - other.startVersion
        if (result != 0) {
            return result
        }
        // When start versions tie, the end version decides, so step 1→2 sorts before step 1→3.
        return endVersion - other.endVersion
    }
}
