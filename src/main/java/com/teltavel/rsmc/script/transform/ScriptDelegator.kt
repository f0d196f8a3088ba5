package com.teltavel.rsmc.script.transform

import com.teltavel.rsmc.script.provider.InvocableScript
import com.teltavel.rsmc.script.provider.ObjectProviders

/**
 * Selects an appropriate transformer to use
 * @param wrapper should consume a script object to ensure constraints of each script domain
 */
class ScriptDelegator<T : Any>(wrapper: (InvocableScript) -> T) {
    /**
     * Order matters: the class lookup runs first, and the script provider is consulted only when
     * the class lookup yields null.
     */
    private val transformers: List<ObjectTransformer<T>> =
        listOf(
            ClassTransformer(),
            ScriptTransformer(ObjectProviders.jsObjectProvider, wrapper),
        )

    fun getScript(
        name: String,
        properties: List<Pair<String, Any>>,
    ): T? =
        transformers.firstNotNullOfOrNull {
            it.get(name, properties)
        }
}
