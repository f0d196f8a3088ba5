package com.teltavel.rsmc.compile

import java.net.URI
import javax.tools.JavaFileObject
import javax.tools.SimpleJavaFileObject

/**
 * Represents a Java source file.
 *
 * @property className Qualified name of the class to inject the [contents].
 * @constructor Injects [contents] as the source of the class.
 */
class SourceCode(val className: String, private val contents: String) :
    SimpleJavaFileObject(createURI(className), JavaFileObject.Kind.SOURCE) {
    /**
     * Returns the same text whatever ignoreEncodingErrors is.
     */
    override fun getCharContent(ignoreEncodingErrors: Boolean): CharSequence {
        return this.contents
    }

    companion object {
        private fun createURI(className: String): URI {
            return URI.create(
                "string:///" + className.replace(
                    '.',
                    '/'
                ) + JavaFileObject.Kind.SOURCE.extension
            )
        }
    }
}
