package popup

/** A popup's data: the popup manager's DescribedType under the name the shop's beans use. */
typealias PopupsModel = app.lifecycle.util.DescribedType
