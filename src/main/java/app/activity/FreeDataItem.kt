package app.activity

/** One item of the free-data banner (showFreeDataBanner): its icon. */
class FreeDataItem(val iconUrl: String?)
