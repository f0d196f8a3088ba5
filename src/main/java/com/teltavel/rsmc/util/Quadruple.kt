/*
 * An immutable data class holding four values of the same type T.
 */
package com.teltavel.rsmc.util

data class Quadruple<T>(val a: T, val b: T, val c: T, val d: T);
