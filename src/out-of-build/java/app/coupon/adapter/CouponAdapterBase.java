package app.coupon.adapter;

/**
 * Adds no members to bb.e_2.
 */
public final class CouponAdapterBase extends bb.e_2 {
}
