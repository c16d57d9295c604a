package app.event

/** A request to open [url] in the shop's web page (the order detail page's links). */
class WebLinkEvent(val url: String)
