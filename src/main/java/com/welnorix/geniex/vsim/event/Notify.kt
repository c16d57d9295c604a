/*
 * Wraps the single content string that a notification event carries.
 */
package com.welnorix.geniex.vsim.event

class Notify(val content: String) {
}
