/*
 * Top-level reward type strings, exposed to Java through the class ActivityListKt.
 */
@file:JvmName("ActivityListKt")

package com.welnorix.geniex.core.api.response

const val REWARD_TYPE_DATA_PLAN = "UNIVERSAL"
const val REWARD_TYPE_APP_PLAN = "DIRECT_FLOW"
const val REWARD_TYPE_GOODY_BAG = "GROUP_COMMONDITY"
