package app.home

/** Outcome of a login flow: the user info JSON, or an error code (-1 when unknown) and message. */
interface LoginCallback {
    fun onSuccess(userInfo: String)

    fun onFailure(code: Int, message: String?)
}
