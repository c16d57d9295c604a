package drawables

/** The shape backgrounds of graphics.DrawableFactory, under the name the ad holder imports. */
typealias DrawableFactory = graphics.DrawableFactory
