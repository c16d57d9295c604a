package toast

/** The app toasts, under the name the unfreeze screen uses: app.support2.ToastUtils2. */
typealias ToastUtils = app.support2.ToastUtils2
