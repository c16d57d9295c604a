package app.dialog

import android.content.Context
import app.util3.RoomBuilders
import widgets.DialogBuilder

/** A builder of the app's confirmation dialogs on this context. */
fun Context.createStore(): DialogBuilder = RoomBuilders.createStore(this)
