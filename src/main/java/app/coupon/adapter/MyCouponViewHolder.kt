package app.coupon.adapter

import app.coupon.databinding.VelmeviaLayoutMyCouponItemBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A voucher row of "my vouchers" with its views. */
class MyCouponViewHolder(val binding: VelmeviaLayoutMyCouponItemBinding) : BaseViewHolder(binding.root)
