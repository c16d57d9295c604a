package com.welnorix.geniex.vsim.message

/**
 * Message for config_properties carrying a property's name, type, value and method.
 */
class PropertyMessage(@JvmField val name : String , @JvmField val type : String , @JvmField val value : String , @JvmField val method : String) : Message("config_properties")
