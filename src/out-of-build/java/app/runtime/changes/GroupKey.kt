/*
 * Equal to another key only when both parent and salt match, hashing as parent hash plus salt
 * times 31.
 */
package app.runtime.changes

class GroupKey(val parent: CouponApiClient, val salt: Int) : CouponApiClient() {
    override fun equals(other: Any?): Boolean =
        other is GroupKey && other.parent == parent && other.salt == salt

    override fun hashCode(): Int = parent.hashCode() + salt * 31
}
