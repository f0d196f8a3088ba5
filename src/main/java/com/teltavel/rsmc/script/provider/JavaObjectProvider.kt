/*
 * Compiles Java sources in memory, caches the classes by name and builds instances by matching
 * constructor parameter names to supplied properties. get tries each public constructor in turn.
 * It fills every parameter from the property map and converts numbers to primitive types. It
 * returns the first instance whose construction does not throw.
 */
package com.teltavel.rsmc.script.provider

import com.teltavel.rsmc.compile.InMemoryJavaCompiler
import com.teltavel.rsmc.compile.SourceCode

import java.lang.reflect.Constructor

import kotlin.Pair

object JavaObjectProvider : ObjectProvider<Any> {
    private val classes = HashMap<String, Class<*>>()

    override fun addSource(name: String, contents: String) {
        // A compiled name keeps its class; new contents are ignored until removeSource drops it.
        if (classes.contains(name)) return

        // Slashes become dots, so a/b/C yields the class name a.b.C.
        val code = SourceCode(name.replace("/", "."), contents)
        val clazz = InMemoryJavaCompiler.compile(code)

        // A null compile result stores nothing, so get later returns null for that name.
        if (clazz != null) classes[name] = clazz
    }

    override fun removeSource(name: String) {
        classes.remove(name)
    }

    override fun matches(type: String?) = type == "java"

    override fun get(name: String, properties: List<Pair<String, Any?>>): Any? {
        val clazz = classes[name]?: return null

        for (constructor in clazz.constructors) {
            // A null from useConstructor skips to the next constructor.
            return useConstructor(constructor, properties.toMap())?: continue
        }

        return null
    }

    private fun useConstructor(constructor: Constructor<*>, properties: Map<String, Any?>): Any? {
        val castedArgs = ArrayList<Any?>()

        for (parameter in constructor.parameters) {
            // A parameter whose name is absent from the properties gets null.
            castedArgs.add(cast(properties[parameter.name], parameter.type))
        }

        return try {
            constructor.newInstance(*castedArgs.toTypedArray())
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun cast(arg: Any?, type: Class<*>): Any? {
        // Numbers bound for primitive parameters are converted; for example, a Double 2.7 for an
        // int parameter becomes 2.
        if (type.isPrimitive && arg is Number) {
            when (type) {
                Integer.TYPE -> return arg.toInt()
                java.lang.Byte.TYPE -> return arg.toByte()
                Character.TYPE -> return arg.toInt().toChar()
                java.lang.Long.TYPE -> return arg.toLong()
                java.lang.Short.TYPE -> return arg.toShort()
                java.lang.Float.TYPE -> return arg.toFloat()
                java.lang.Double.TYPE -> return arg.toDouble()
            }
        }

        // If the cast throws, the original value is passed on unchanged.
        return try {
            type.cast(arg)
        } catch (e: Exception) {
            arg
        }
    }
}
