package util

import app.overlay.EventTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

/** The app's event tracking as the screens reach it; the events themselves go out through EventTracker. */
object Analytics {
    @get:JvmName("instanceValue")
    val instance: Analytics get() = this

    @JvmStatic
    fun getInstance(): Analytics = this

    @JvmStatic
    fun get(): Analytics = this

    @JvmStatic
    fun instance(): Analytics = this

    fun onPageStart(pageName: String?) = EventTracker.trackPageShow(pageName)

    fun onPageEnd(pageName: String?) = EventTracker.trackPageLeave(pageName)

    fun pageStart(pageName: String?) = onPageStart(pageName)

    fun pageEnd(pageName: String?) = onPageEnd(pageName)

    fun trackPageStart(pageName: String?) = onPageStart(pageName)

    fun trackPageEnd(pageName: String?) = onPageEnd(pageName)

    /** A tap on "resend" of the SMS code page, for [operator] (the code's purpose). */
    fun onCaptchaResend(operator: String) = EventTracker.trackResendClick(operator)

    fun trackClick(pageName: String?, elementName: String) = EventTracker.trackElementClick(pageName, elementName)

    fun trackDialogShow(title: String?) = EventTracker.trackPopShow(title)

    fun trackDialogClick(title: String?, clickType: String?) = EventTracker.trackPopClick(title, clickType)

    fun track(eventName: String) = SensorsDataAPI.sharedInstance().track(eventName)

    /** A timed session: the time from start to end goes out with the end event. */
    fun startSession(name: String) {
        SensorsDataAPI.sharedInstance().trackTimerStart(name)
    }

    fun endSession(name: String) = SensorsDataAPI.sharedInstance().trackTimerEnd(name)

    @JvmOverloads
    fun logAdEvent(
        adType: Int,
        sku: String,
        actionStatus: Int,
        responseId: String? = null,
        errCode: Int? = null,
        failReason: String? = null,
    ) = EventTracker.trackAd(adType, sku, actionStatus, responseId, errCode, failReason)
}
