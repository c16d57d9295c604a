package eventtracking

/** The app's event bus under the name the coupon popups post by: track(key, value) posts value. */
object Analytics {
    fun <T> track(key: String, value: T) = events.Analytics.log(key, value)
}
