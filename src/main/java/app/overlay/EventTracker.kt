/*
 * Builds analytics events as JSONObject property sets and hands them to the SensorsDataAPI shared
 * instance, one method per event name, plus two methods that set user profile values. Most methods
 * return at once while isMonkey holds, so automated monkey runs send nothing. trackMktClick,
 * trackRegisterActivityClick, setProfile and setProfileFlag do not check that flag. The object
 * keeps no state beyond the flag, so its methods can be called in any order. Several methods drop
 * the event, or leave out one property, when an id is negative or a required text is empty, and
 * trackEvent swallows any error while parsing or sending.
 */
package app.overlay

import android.app.ActivityManager
import android.os.Build
import android.text.TextUtils
import app.util3.PointExchangeScreens
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import java.util.LinkedHashMap
import org.json.JSONObject

object EventTracker {
    // Most events are skipped while a monkey test drives the app
    val isMonkey = ActivityManager.isUserAMonkey()

    /** No event is sent while this holds (a monkey test drives the app). */
    val disabled: Boolean get() = isMonkey

    /** This object, for Kotlin callers written against its Java name (EventTracker.INSTANCE). */
    val INSTANCE: EventTracker get() = this

    /** This object, for the callers that write EventTracker.instance. */
    val instance: EventTracker get() = this

    /** Debug builds (debug logging on) report to the analytics test project. */
    val debug: Boolean get() = Logger2.DEBUG

    /**
     * Sends an AppElementClick event whose page_name is eventName and element_name is type.
     * trackElementClick checks isMonkey again, so this early return only saves the call.
     */
    fun reportReward(type: String, eventName: String = "Reward") {
        if (isMonkey) return
        trackElementClick(eventName, type)
    }

    /**
     * Sends GT01PN with from fixed at 0. fail_reason is added only on failure, so the default 0 is
     * sent there unless the caller passes another value; a null leaves the key out.
     */
    fun reportGt01Result(success: Boolean, failReason: Int? = 0) {
        if (isMonkey) return
        val properties = JSONObject().apply {
            put("is_success", success)
            put("from", 0)
            if (!success) {
                put("fail_reason", failReason)
            }
        }
        SensorsDataAPI.sharedInstance().track("GT01PN", properties)
    }

    /**
     * Sends MktClick without checking isMonkey, so it also reports during monkey runs.
     */
    fun trackMktClick(
        pageName: String?,
        pageType: String? = null,
        primaryName: Long? = null,
        secondaryName: Long? = null,
        taskId: Int? = null,
        location: Int,
        skuId: Long
    ) {
        val properties = JSONObject()
        // A null pageName, pageType or taskId leaves that key out, because JSONObject.put with a
        // null value removes the mapping instead of storing null.
        properties.put("page_name", pageName)
        properties.put("page_type", pageType)
        properties.put("primary_name", primaryName ?: 0L)
        // secondary_name: -1 becomes the text "GUESS", null becomes 0, and any other value is sent
        // as is, e.g. 7 → 7.
        properties.put("secondary_name", if (secondaryName == null || secondaryName != -1L) {
            secondaryName ?: 0L
        }else {
            "GUESS"
        })
        properties.put("task_id", taskId)
        properties.put("location", location)
        properties.put("sku_id", skuId)
        SensorsDataAPI.sharedInstance().track("MktClick", properties)
    }

    /**
     * Sends HomeActivityClick with activity_type fixed to REGISTER_ACTIVITY and no isMonkey check.
     */
    fun trackRegisterActivityClick(activityId: Int?, clickType: String?) {
        val properties = JSONObject()
        properties.put("activity_id", activityId)
        properties.put("activity_type", "REGISTER_ACTIVITY")
        properties.put("click_type", clickType)
        SensorsDataAPI.sharedInstance().track("HomeActivityClick", properties)
    }

    /**
     * Sets a user profile property on the analytics SDK. There is no isMonkey check here, so
     * callers such as trackInstallReferrer check it first.
     */
    fun setProfile(key: String, value: String) {
        SensorsDataAPI.sharedInstance().profileSet(key, value)
    }

    /**
     * Boolean form of setProfile; it also reports during monkey runs.
     */
    fun setProfileFlag(key: String?, value: Boolean) {
        SensorsDataAPI.sharedInstance().profileSet(key, value)
    }

    /**
     * Reports one ad lifecycle step. Optional arguments left null add no property.
     */
    fun trackAd(
        action: Int,
        pid: String,
        adFormat: Int,
        adNetwork: String? = null,
        errCode: Int? = null,
        failReason: String? = null,
        leave: Boolean? = null
    ) {
        if (isMonkey) return
        val properties = JSONObject()
        properties.put("ad_pid", pid)
        properties.put("ad_format", adFormat)
        if (leave != null) {
            // leave is sent as 1 or 0, not as a boolean.
            properties.put("leave", if (leave) 1 else 0)
        }
        if (adNetwork != null) {
            // Any network name containing "facebook" is reported as FAN. Every other non-null
            // name, e.g. "admob-native", is reported as ADMOB.
            properties.put("ad_source", if (adNetwork.contains("facebook")) "FAN" else "ADMOB")
        }
        if (errCode != null) {
            properties.put("err_code", errCode)
        }
        if (failReason != null) {
            properties.put("fail_reason", failReason)
        }

        // action picks the event: 1 is AdFill, 2 is AdShow and 3 is AdClick. 0, a negative or any
        // other value is sent as AdRequest.
        val eventName = when (action) {
            1 -> "AdFill"
            2 -> "AdShow"
            3 -> "AdClick"
            else -> "AdRequest"
        }

        SensorsDataAPI.sharedInstance().track(eventName, properties)
    }

    /**
     * Base click event shared by reportReward and trackHomeElementClick. A null pageName leaves
     * page_name out.
     */
    fun trackElementClick(pageName: String?, elementName: String) {
        if (isMonkey) return
        val properties = JSONObject()
        properties.put("page_name", pageName)
        properties.put("element_name", elementName)
        SensorsDataAPI.sharedInstance().track("AppElementClick", properties)
    }

    /** A click on an element that has an id (a banner or a message): its id, page and name. */
    fun trackElementClick(elementId: Any?, pageName: String?, elementName: String?) {
        if (isMonkey) return
        val properties = JSONObject()
        properties.put("element_id", elementId)
        properties.put("page_name", pageName)
        properties.put("element_name", elementName)
        SensorsDataAPI.sharedInstance().track("AppElementClick", properties)
    }

    /** A plain event with the action it reports ("open", "enable", ...). */
    fun track(eventName: String, type: String? = null) {
        if (isMonkey) return
        val properties = JSONObject()
        // With the default null type, the event is sent with an empty property set.
        properties.put("type", type)
        SensorsDataAPI.sharedInstance().track(eventName, properties)
    }

    /** A dialog shown: reported as a pop-up show with the dialog's title. */
    fun trackDialogShow(title: String?) = trackPopShow(title)

    /**
     * Sends BannerClick. banner_id is sent as text and only for ids above 0, so 0 and negative ids
     * omit it while the event is still sent.
     */
    fun trackBannerClick(bannerId: Int, tag: String, name: String?) {
        if (isMonkey) return
        val properties = JSONObject()
        properties.put("page_type", tag)
        properties.put("banner_name", name)
        if (bannerId > 0) {
            properties.put("banner_id", bannerId.toString())
        }
        SensorsDataAPI.sharedInstance().track("BannerClick", properties)
    }

    /**
     * Unlike trackBannerClick, a negative id drops the whole event, and id 0 is still sent, as
     * "0".
     */
    fun trackBannerShow(bannerId: Int, pageType: String?, name: String?) {
        if (isMonkey || bannerId < 0) return
        val properties = JSONObject()
        properties.put("page_type", pageType)
        properties.put("banner_id", bannerId.toString())
        properties.put("banner_name", name)
        SensorsDataAPI.sharedInstance().track("BannerShow", properties)
    }

    fun trackFloatBallClick(clickType: String?) {
        if (isMonkey) return
        val properties = JSONObject()
        properties.put("click_type", clickType)
        SensorsDataAPI.sharedInstance().track("FloatBallClick", properties)
    }

    /**
     * Same single-property shape as trackResendClick, under the GetCode event.
     */
    fun trackGetCode(type: String) {
        if (isMonkey) return
        val properties = JSONObject()
        properties.put("service_type", type)
        SensorsDataAPI.sharedInstance().track("GetCode", properties)
    }

    /**
     * Sends GT01RS with the task id. A null pageType leaves page_type out.
     */
    fun trackTaskResult(taskId: Int, pageType: String?) {
        if (isMonkey) return
        val properties = JSONObject()
        properties.put("page_type", pageType)
        properties.put("task_id", taskId)
        SensorsDataAPI.sharedInstance().track("GT01RS", properties)
    }

    /**
     * A null activityId drops the event, so every HomeActivityShow carries an id.
     */
    fun trackHomeActivityShow(activityId: Long?, activityType: String?, activityName: String?) {
        if (isMonkey || activityId == null) return
        val properties = JSONObject()
        properties.put("activity_id", activityId)
        properties.put("activity_type", activityType)
        properties.put("activity_name", activityName)
        SensorsDataAPI.sharedInstance().track("HomeActivityShow", properties)
    }

    /**
     * Reports a click on the home page through trackElementClick, with page_name "home".
     */
    fun trackHomeElementClick(item: String) {
        if (isMonkey) return
        trackElementClick("home", item)
    }

    /**
     * Sends nothing when values is empty. Each entry becomes a property in the map's insertion
     * order, after imei and gaid.
     */
    fun trackInstallReferrer(imei: String?, gaid: String?, values: LinkedHashMap<String, Any>) {
        if (isMonkey) return
        if (values.isEmpty()) return
        val properties = JSONObject()
        if (imei != null) {
            properties.put("imei", imei)
        }
        properties.put("gaid", gaid)

        values.forEach {
            properties.put(it.key, it.value)
            // Keys containing utm_ are also stored as user profile properties under their
            // toString() text, e.g. utm_source=42 is stored as "42".
            if (it.key.contains("utm_")) {
                setProfile(it.key, it.value.toString())
            }
        }
        SensorsDataAPI.sharedInstance().track("InstallerReferrer", properties)
    }

    fun trackSubsPushClick(
        taskId: Long,
        parentId: Int,
        taskType: String?,
        triggerType: String?,
        pushType: String?,
        switchOn: Boolean,
        fromPage: String?
    ) {
        // Drops the event for a negative taskId, or for a null or empty taskType or triggerType.
        if (isMonkey || taskId < 0 || taskType.isNullOrEmpty() || triggerType.isNullOrEmpty()) return
        val properties = JSONObject()
        properties.put("task_id", taskId)
        // group_id is added only for a parentId of 0 or above.
        if (parentId >= 0) {
            properties.put("group_id", parentId)
        }
        properties.put("task_type", taskType)
        // triggerType is sent as push_type, and pushType as gift_type.
        properties.put("push_type", triggerType)
        properties.put("gift_type", pushType)
        // switchOn true reports "open" and false reports "close".
        properties.put("click_type", if (switchOn) "open" else "close")
        properties.put("push_scene", fromPage)
        SensorsDataAPI.sharedInstance().track("SLSubsPushClick", properties)
    }

    /**
     * Paired with trackPageShow; both events carry only page_name.
     */
    fun trackPageLeave(pageName: String?) {
        if (isMonkey) return
        val properties = JSONObject()
        properties.put("page_name", pageName)
        SensorsDataAPI.sharedInstance().track("AppPageLeave", properties)
    }

    fun trackPageShow(pageName: String?) {
        if (isMonkey) return
        val properties = JSONObject()
        properties.put("page_name", pageName)
        SensorsDataAPI.sharedInstance().track("AppPageShow", properties)
    }

    /**
     * Pairs with trackPopShow, which trackDialogShow also reaches, through the same pop_title
     * value.
     */
    fun trackPopClick(popTitle: String?, clickType: String?) {
        if (isMonkey) return
        val properties = JSONObject()
        properties.put("pop_title", popTitle)
        properties.put("click_type", clickType)
        SensorsDataAPI.sharedInstance().track("AppPopClick", properties)
    }

    fun trackPopShow(popTitle: String?) {
        if (isMonkey) return
        val properties = JSONObject()
        properties.put("pop_title", popTitle)
        SensorsDataAPI.sharedInstance().track("AppPopShow", properties)
    }

    /**
     * action 1 sends PushClick. Any other value, e.g. 0, sends PushReceived.
     */
    fun trackPush(action: Int, pushId: String?, pushTitle: String?, pushContent: String?) {
        if (isMonkey) return
        val properties = JSONObject()
        properties.put("push_id", pushId)
        properties.put("push_title", pushTitle)
        properties.put("push_content", pushContent)

        SensorsDataAPI.sharedInstance().track(if (action == 1) "PushClick" else "PushReceived",properties)
    }

    fun trackResendClick(type: String) {
        if (isMonkey) return
        val properties = JSONObject()
        properties.put("service_type", type)
        SensorsDataAPI.sharedInstance().track("ResendButtonClick", properties)
    }

    /**
     * properties is the text of a JSON object. Null or empty text sends the event with no
     * properties and skips mcc, imei and gaid.
     */
    fun trackEvent(event: String?, properties: String?, mcc: String?, imei: String?, gaid: String?) {
        if (isMonkey) return
        try {
            if (TextUtils.isEmpty(properties)) {
                SensorsDataAPI.sharedInstance().track(event)
            } else {
                // Text that is not a JSON object throws here, and the catch below drops the event
                // without a trace.
                val props = JSONObject(properties)
                if (mcc != null) {
                    props.put("mcc", mcc)
                }
                if (imei != null) {
                    props.put("imei", imei)
                }
                if (gaid != null) {
                    props.put("gaid", gaid)
                }
                SensorsDataAPI.sharedInstance().track(event, props)
            }
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Reports an update download with device and build details read at call time. update_time is
     * the current time in epoch milliseconds.
     */
    fun trackGeniexUpdate(failReason: String?, newVersion: Int, success: Boolean) {
        if (isMonkey) return
        val properties = JSONObject()
        properties.put("version_code", newVersion)
        properties.put("os_version_code", Build.VERSION.SDK_INT)
        properties.put("osi_version", PointExchangeScreens.getOsiVersionCode())
        // A missing or non-numeric property value gives a silver_version of 0.
        properties.put("silver_version", PointExchangeScreens.getSystemProperty("sys.skyroam.silver.vc").toIntOrNull() ?: 0)
        var mcc = PointExchangeScreens.getSystemProperty("sys.skyroam.silver.plmn")
        // Keeps the first three characters, e.g. "12345" → "123". Shorter values are sent whole.
        if (mcc.length >= 3) {
            mcc = mcc.substring(0,3)
        }
        properties.put("mcc", mcc)
        properties.put("vendor_sign", Build.BRAND)
        properties.put("update_time", System.currentTimeMillis())
        properties.put("country_code", PointExchangeScreens.getSystemProperty("persist.sys.oobe_country"))
        properties.put("is_success", success)
        properties.put("fail_reason", failReason)
        SensorsDataAPI.sharedInstance().track("GeniexUpdDownload", properties)
    }
}
