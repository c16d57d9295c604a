/*
 * Every field is a nullable var defaulting to null, so a Mall2 can be built empty and filled
 * later.
 */
package com.welnorix.geniex.core.api.response

data class Mall2(var chgTime:String?=null,
                 var conditionGroups: List<ConditionGroup>?=null,
                 var crtTime:String?=null,
                 var firstClassifyList:List<FirstClassify>?=null,
                 var id:Int? =null,
                 var releaseName:String?=null,
                 var status:String?=null
)
