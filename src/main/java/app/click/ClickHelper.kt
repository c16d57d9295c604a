package app.click

/** The throttled click helpers of workmanager.UiUtils, under the name the bottom sheet uses. */
typealias ClickHelper = workmanager.UiUtils
