/*
 * Resolves a named script through the given delegator, passing the properties as key-value pairs,
 * or an empty list when there are none.
 */
package com.teltavel.rsmc.plugins.json.common

import com.teltavel.rsmc.script.transform.ScriptDelegator

class ScriptDef(val name: String, val properties: Map<String, Any>?) {

    fun <T : Any> getScript(delegator: ScriptDelegator<T>): T? {
        val props = properties?.toList() ?: emptyList()
        return delegator.getScript(name, props)
    }

}
