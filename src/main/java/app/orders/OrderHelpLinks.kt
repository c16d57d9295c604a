package app.orders

import app.account.RegionResolver
import app.util3.PointExchangeScreens

/** The app's language for the help pages' "lan" parameter (the locale tag, e.g. en_NG), as the order detail sends it. */
fun RegionResolver.language(): String = PointExchangeScreens.getLocaleTag()
