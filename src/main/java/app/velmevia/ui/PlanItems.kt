package app.velmevia.ui

/** The "Recommended for you" title row of a plan page's list, above its advertisements (MultiItemAdapter type 0). */
class HeaderItem

/** The loading row of a plan page's list, while its plans load (MultiItemAdapter type 1). */
class LoadingItem

/** The recommendation title row under the name showRecommendTitle takes it by. */
typealias RecommendData = HeaderItem
