/*
 * Holds one class file in memory: the compiler writes through openOutputStream into a byte buffer,
 * and byteCode returns a copy of whatever has been written so far.
 */
package com.teltavel.rsmc.compile

import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.net.URI
import javax.tools.JavaFileObject
import javax.tools.SimpleJavaFileObject

/**
 * Represents compiled byte code.
 */
class CompiledCode(className: String) : SimpleJavaFileObject(URI.create(className), JavaFileObject.Kind.CLASS) {
    private val byteStream = ByteArrayOutputStream()

    /**
     * @return Bytecode of compilation result.
     */
    val byteCode get() = byteStream.toByteArray()

    override fun openOutputStream(): OutputStream {
        return byteStream
    }
}
