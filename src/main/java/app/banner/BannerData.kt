package app.banner

/** The home banner's configuration (the compiled drawHomeContent takes a ConfigEntry here). */
typealias BannerData = app.traffic.ConfigEntry
