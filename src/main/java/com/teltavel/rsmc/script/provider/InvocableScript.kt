/*
 * Wraps an evaluated script engine so its functions can be called by name, after seeding
 * engine-scope variables from the given properties.
 */
package com.teltavel.rsmc.script.provider

import javax.script.Invocable
import javax.script.ScriptContext
import javax.script.ScriptEngine

import kotlin.Pair

class InvocableScript(
    script: ScriptEngine,
    properties: List<Pair<String, Any?>>
) {
    private val invocable = script as Invocable
    private val bindings = script.getBindings(ScriptContext.ENGINE_SCOPE)

    init {
        for ((key, value) in properties) {
            // Values the script already bound stay; properties only fill names that are unset or
            // null.
            if (bindings[key] == null) {
                bindings[key] = value
            }
        }
    }

    fun invoke(name: String, vararg args: Any): Any? {
        // Unbound names return null without reaching the engine; failed calls print their trace
        // and also return null.
        if (!bindings.containsKey(name)) return null

        return try {
            invocable.invokeFunction(name, *args)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
