/*
 * Table names shared by the Room entities and the raw SQL in the DAOs.
 */
@file:JvmName("PushKt")

package com.welnorix.velmevia.db

const val TABLE_NAME: String = "push_record"

const val PUSH_TABLE_NAME: String = "push"

const val PUSH_SETTING_TABLE_NAME: String = "push_setting"
