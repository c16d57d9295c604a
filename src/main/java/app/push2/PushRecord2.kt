package app.push2

/** The push_record row of the shop's push database; one entity under the name its callers use. */
typealias PushRecord2 = com.welnorix.velmevia.db.PushRecord
