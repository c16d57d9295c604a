package app.activity2

import com.welnorix.velmevia.api.response.Advertisement

/** The banner entry under the name the shop view model builds it by (see [AdItem]). */
class AdvertisementItem(advertisement: Advertisement) : AdItem(advertisement)
