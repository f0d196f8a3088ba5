/*
 * Defines a factory that registers sources by name and builds objects from them.
 */
package com.teltavel.rsmc.script.provider

import kotlin.Pair

interface ObjectProvider<T> {
    fun addSource(name: String, contents: String)
    fun removeSource(name: String)

    fun matches(type: String?): Boolean
    operator fun get(name: String, properties: List<Pair<String, Any?>>): T?
}
