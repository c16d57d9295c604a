package action

/**
 * The tap callback a coupon/product row binder holds: a product callback ([mall.SkuClickLambda])
 * or a coupon callback, chosen by the binder's constructor.
 */
typealias ItemAction = Any
