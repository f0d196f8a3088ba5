/*
 * Looks up a ready-made object by name and properties through JavaObjectProvider and returns that
 * result cast to T.
 */
package com.teltavel.rsmc.script.transform

import com.teltavel.rsmc.script.provider.JavaObjectProvider

class ClassTransformer<T : Any> : ObjectTransformer<T> {
    override fun get(
        name: String,
        properties: List<Pair<String, Any>>,
    ): T? {
        return JavaObjectProvider[name, properties] as? T?
    }
}
