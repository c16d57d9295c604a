/*
 * Holds one push scene record as a data class, so equality, hashing and copy cover every
 * constructor field.
 */
package app.push

/**
 * Changing the var fields alters hashCode, which breaks lookup for an instance already stored in a
 * hash set or used as a map key.
 */
data class Scene(val id: Long,val beginTime: String, val buttonText: String, val conditionId: Int, val endTime: String, val img: String,
                 val mainTitle: String, val scene: Int, val showTime: Int, val showType: Int, var subTitle: String,
                 val taskName: String, val timeZone: String, val triggerCondition: String, val giftType: Int,val onlyHome:Int
                 ,var status:Int,var lastShow:Long
                 ,val counter:Int,var scheduleTime:Long,val pageTitle:String,val msgContent:String
)
