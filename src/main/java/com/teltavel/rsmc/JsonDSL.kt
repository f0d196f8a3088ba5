/*
 * Builds Gson trees with Kotlin syntax: receiver lambdas create and fill arrays and objects,
 * `.json` wraps scalars as primitives, and operator overloads let `array += value` append and
 * `obj["key"] = value` store members.
 */
package com.teltavel.rsmc

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

fun jsonArray(block: JsonArray.() -> Unit): JsonArray = JsonArray().apply(block)

fun jsonObject(block: JsonObject.() -> Unit): JsonObject = JsonObject().apply(block)

/**
 * Appends each element in argument order through the JsonElement plusAssign overload, so calling
 * it with no arguments yields an empty array.
 */
fun jsonArrayOf(vararg elements: JsonElement): JsonArray = jsonArray {
    elements.forEach { this += it }
}

val String.json: JsonPrimitive
    get() = JsonPrimitive(this)

val Number.json: JsonPrimitive
    get() = JsonPrimitive(this)

val Boolean.json: JsonPrimitive
    get() = JsonPrimitive(this)

val Char.json: JsonPrimitive
    get() = JsonPrimitive(this)

operator fun JsonArray.plusAssign(element: JsonElement) {
    add(element)
}

operator fun JsonArray.plusAssign(element: String) {
    add(element)
}

operator fun JsonArray.plusAssign(element: Number) {
    add(element)
}

operator fun JsonArray.plusAssign(element: Boolean) {
    add(element)
}

/**
 * Assigning to an existing key replaces its previous value, because Gson's add stores members by
 * key.
 */
operator fun JsonObject.set(key: String, value: JsonElement) {
    add(key, value)
}

operator fun JsonObject.set(key: String, value: String) {
    addProperty(key, value)
}

operator fun JsonObject.set(key: String, value: Number) {
    addProperty(key, value)
}

operator fun JsonObject.set(key: String, value: Boolean) {
    addProperty(key, value)
}
