/*
 * Declares a contract for reading, writing and invoking members by name.
 */
package com.teltavel.rsmc.script

interface ExtensionObject {
    fun get(name: String): Any?
    fun set(name: String, value: Any?)
    fun invoke(name: String, vararg args: Any): Any?
}
