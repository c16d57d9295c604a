package app.coupon.databinding

/** The voucher row's views under the name of its layout. */
typealias VelmeviaLayoutMyCouponItemBinding = binding.MyCouponItemBinding
