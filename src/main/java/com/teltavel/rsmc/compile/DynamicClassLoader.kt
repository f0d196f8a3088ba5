package com.teltavel.rsmc.compile

/**
 * Extension of [ClassLoader] to directly load [CompiledCode].
 */
class DynamicClassLoader(parent: ClassLoader) : ClassLoader(parent) {
    private val customCompiledCode: MutableMap<String, CompiledCode> = HashMap()

    /**
     * Assigns code used to load a class with the specified [CompiledCode.name].
     */
    fun addCode(cc: CompiledCode) {
        // Keyed by the name the compiler gave the output, which findClass later looks up.
        customCompiledCode[cc.name] = cc
    }

    @Throws(ClassNotFoundException::class)
    override fun findClass(name: String): Class<*> {
        // Only names registered through addCode are defined here. Any other name falls back to the
        // default lookup, which throws ClassNotFoundException.
        val compiledCode = customCompiledCode[name]
        return compiledCode?.let {
            val byteCode = it.byteCode
            defineClass(name, byteCode, 0, byteCode.size)
        } ?: super.findClass(name)
    }
}
