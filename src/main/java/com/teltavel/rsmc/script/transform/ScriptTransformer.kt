/*
 * Fetches an invocable script from the given provider by name and properties, then converts it
 * into a T through the consumer function.
 */
package com.teltavel.rsmc.script.transform

import com.teltavel.rsmc.script.provider.InvocableScript
import com.teltavel.rsmc.script.provider.ObjectProvider

class ScriptTransformer<T : Any>(
    private val provider: ObjectProvider<InvocableScript>,
    private val consumer: (InvocableScript) -> T,
) : ObjectTransformer<T> {
    override fun get(
        name: String,
        properties: List<Pair<String, Any>>,
    ): T? {
        // A missing script returns null before the consumer runs.
        val script = provider[name, properties] ?: return null
        return consumer(script)
    }
}
