package com.welnorix.geniex.vsim.message

/**
 * Message for config_remind_card_occupied carrying one flag, false unless given.
 */
class RemindMessage(@JvmField val isRemindCardOccupied : Boolean = false) : Message("config_remind_card_occupied")
