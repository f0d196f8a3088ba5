/*
 * Hands file handling to the wrapped manager but keeps class output in memory: each output request
 * creates a CompiledCode, registers it under its name with the shared DynamicClassLoader, and
 * returns it for the compiler to fill.
 */
package com.teltavel.rsmc.compile

import java.io.IOException
import javax.tools.FileObject
import javax.tools.ForwardingJavaFileManager
import javax.tools.JavaFileManager
import javax.tools.JavaFileObject

/**
 * File manager that coordinates the loading of bytecode.
 */
class ExtendedStandardJavaFileManager(fileManager: JavaFileManager?, private val classLoader: DynamicClassLoader) :
    ForwardingJavaFileManager<JavaFileManager?>(fileManager) {
    @Throws(IOException::class)
    override fun getJavaFileForOutput(
        location: JavaFileManager.Location,
        className: String,
        kind: JavaFileObject.Kind,
        sibling: FileObject
    ): JavaFileObject {
        return try {
            val innerClass = CompiledCode(className)
            // Registering before any bytes exist works because the loader reads byteCode only
            // later, when the class is looked up.
            classLoader.addCode(innerClass)
            innerClass
        } catch (e: Exception) {
            throw RuntimeException(
                "Error while creating in-memory output file for $className",
                e
            )
        }
    }

    override fun getClassLoader(location: JavaFileManager.Location): DynamicClassLoader {
        return classLoader
    }
}
