/*
 * Base message whose transient url names the config request, defaulting to get_config.
 */
package com.welnorix.geniex.vsim.message

open class Message(@Transient val url : String = "get_config"){
}
