/*
 * Compiles Java source held in a string to a class in memory, calls a method on a new instance by
 * reflection, and checks that source with a syntax error yields null rather than throwing.
 */
package com.teltavel.rsmc.compile

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class CompileTest {
    @Test
    fun compilesSourceToLoadableClassAndReportsErrorsAsNull() {
        val cls = InMemoryJavaCompiler.compile(SourceCode("demo.Adder", "package demo; public class Adder { public int add(int a, int b) { return a + b; } }"))!!
        // 2 + 3 through the compiled add gives 5.
        assertEquals(5, cls.getMethod("add", Int::class.java, Int::class.java).invoke(cls.getDeclaredConstructor().newInstance(), 2, 3))
        assertNull(InMemoryJavaCompiler.compile(SourceCode("demo.Broken", "package demo; public class Broken { int x = ; }")))
    }
}
