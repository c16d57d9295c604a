package app.coupon.adapter

import com.welnorix.velmevia.api.response.AdvertisementConfig

/**
 * The header entry of a voucher list (drawn by [MallSectionItemBinder] in mode 1): the banner
 * advertisements configured for the list, if any.
 */
class EmptyDiffCallback(val advertisementConfig: AdvertisementConfig?)
