package connect

import app.home.MmkvStore

/** The preferences the connect flow reads ("remind_disconnect", ...). */
fun connectPreferences(): MmkvStore = MmkvStore.instance
