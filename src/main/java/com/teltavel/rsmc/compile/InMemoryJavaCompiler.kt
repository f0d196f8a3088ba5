/*
 * Compiles one SourceCode with the system compiler and loads the result without writing to disk.
 * Each call builds a fresh DynamicClassLoader, parented to the class loader read reflectively from
 * the Launcher singleton, plus an ExtendedStandardJavaFileManager that routes every emitted class
 * into it. On success the named class is loaded; otherwise a diagnostics summary goes to standard
 * error and the result is null.
 */
package com.teltavel.rsmc.compile

import cpw.mods.modlauncher.Launcher
import java.lang.reflect.AccessibleObject
import java.util.Locale
import javax.tools.Diagnostic
import javax.tools.DiagnosticCollector
import javax.tools.JavaCompiler
import javax.tools.JavaFileObject
import javax.tools.ToolProvider

/**
 * Dynamically compiles java class files and saves the bytecode in memory.
 */
@Suppress("PropertyName")
object InMemoryJavaCompiler {
    /**
     * The compiler provided by the system.
     */
    private val javac: JavaCompiler = ToolProvider.getSystemJavaCompiler()

    /**
     * Compiles the given source code into a class instance.
     *
     * @param source Source code to compile.
     * @return Generated class instance, or `null` upon failure.
     */
    fun compile(source: SourceCode): Class<*>? {
        val classLoader = DynamicClassLoader(getClassLoader())
        val collector = DiagnosticCollector<JavaFileObject>()
        val fileManager = ExtendedStandardJavaFileManager(
            javac.getStandardFileManager(null, null, null), classLoader
        )
        // The "-parameters" option keeps method parameter names in the class files.
        val task = javac.getTask(null, fileManager, collector, listOf("-parameters"), null, listOf(source))
        val result = task.call()
        // Closing here does not lose the output, since the bytes stay in the CompiledCode objects
        // the loader holds.
        fileManager.close()
        val diagnostics = collector.diagnostics
        // Both checks must pass: a true result and no diagnostic of kind ERROR; warnings alone
        // still allow loading.
        return if (result && diagnostics.none { it.kind == Diagnostic.Kind.ERROR }) {
            try {
                // loadClass asks the parent first, so a same-named class visible to the parent is
                // returned instead of the compiled one.
                classLoader.loadClass(source.className)
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
                null
            }
        } else {
            // Compile error
            val exceptionMsg = StringBuilder()
            exceptionMsg.append("Unable to compile the source")
            for (d in diagnostics) {
                // Each diagnostic adds a line such as "[kind=ERROR, line=3, message=...]".
                exceptionMsg.append("\n").append("[kind=")
                exceptionMsg.append(d.kind)
                exceptionMsg.append(", ").append("line=").append(d.lineNumber)
                exceptionMsg.append(", ").append("message=").append(d.getMessage(Locale.US))
                    .append("]")
            }
            System.err.println(exceptionMsg.toString())
            null
        }
    }

    private fun getClassLoader(): ClassLoader {
        val instanceHandle =
            Launcher::class.java.getDeclaredField("INSTANCE").use { field ->
                return@use field.get(null)
            }
        val classLoaderHandle =
            Launcher::class.java.getDeclaredField("classLoader").use { f ->
                return@use f.get(instanceHandle)
            }

        // A null or non-ClassLoader value fails with IllegalArgumentException.
        return classLoaderHandle as? ClassLoader ?: throw IllegalArgumentException("could not get Forge classLoader")
    }

    /**
     * Turns accessibility on only for the duration of block, and switches it back off afterwards
     * if it was off before.
     */
    private inline fun <R, T : AccessibleObject> T.use(block: (T) -> R): R {
        val accessible = this.isAccessible
        if (!accessible) {
            this.isAccessible = true
        }

        val ret = block(this)

        if (!accessible) {
            this.isAccessible = false
        }

        return ret
    }
}
