/*
 * Lets callers read or set a screen's z level and draw a two-colour gradient rectangle.
 */
package com.teltavel.rsmc.screen

interface ScreenAccess {

    var zLevel: Float

    fun drawGradRect(x1: Int, x2: Int, y1: Int, y2: Int, c1: Int, c2: Int)
}
