package widgets

/** The dialogs DialogBuilder makes. */
typealias AppDialog = androidx.appcompat.app.AlertDialog
