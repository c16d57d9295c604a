/*
 * Holds a string tag paired with an optional string value.
 */
package app.store

class TagValue constructor(val tag: String, val value: String?)
