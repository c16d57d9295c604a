package app.common

/** A pair of values handed to a bottom sheet (kotlin.Pair under the name the sheet reads it by). */
typealias Pair2<A, B> = Pair<A, B>
