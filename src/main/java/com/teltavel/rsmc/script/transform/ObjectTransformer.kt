/*
 * Shared contract for building an object from a name and property pairs, returning null when it
 * cannot.
 */
package com.teltavel.rsmc.script.transform

interface ObjectTransformer<T : Any> {
    fun get(
        name: String,
        properties: List<Pair<String, Any>>,
    ): T?
}
