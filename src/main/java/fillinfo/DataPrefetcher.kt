package fillinfo

/** The views of the prize form (layout_sheet_fill_information): app.internal.FormBinding. */
typealias DataPrefetcher = app.internal.FormBinding
