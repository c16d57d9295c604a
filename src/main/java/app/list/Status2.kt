package app.list

/**
 * The shop screens name the view model's Status this way.
 */
typealias Status2 = Status
