package app.push3

/** The client of the vSIM helper's service, as the settings screen names it (SetUpActivity). */
typealias SetupHelper = TempServiceClient
