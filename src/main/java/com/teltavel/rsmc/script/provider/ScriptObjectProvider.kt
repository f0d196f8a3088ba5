/*
 * Stores script sources by name. On each get, it asks a shared manager for an engine, evaluates
 * the named source in it and wraps the engine as an InvocableScript.
 */
package com.teltavel.rsmc.script.provider

import javax.script.ScriptEngineManager

import kotlin.Pair

class ScriptObjectProvider(
    private val engineName: String,
    private val target: String
): ObjectProvider<InvocableScript> {
    private val scriptCodes = HashMap<String, String>()

    override fun addSource(name: String, contents: String) {
        // Adding an existing name replaces its contents.
        scriptCodes[name] = contents
    }

    override fun removeSource(name: String) {
        scriptCodes.remove(name)
    }

    override fun matches(type: String?) = target == type

    /**
     * Returns null when the engine name is unknown or the source is missing; evaluation runs on
     * every call.
     */
    override fun get(name: String, properties: List<Pair<String, Any?>>) = manager.getEngineByName(engineName)?.run {
        val script = scriptCodes[name]?: return@run null
        eval(script)
        InvocableScript(this, properties)
    }

    companion object {
        private val manager = ScriptEngineManager()
    }
}
