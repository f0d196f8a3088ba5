package com.teltavel.rsmc.util

import com.teltavel.rsmc.screen.ScreenAccess

// Function form of ScreenAccess.zLevel (RenderUtils.kt)
fun ScreenAccess.setZLevel(zLevel: Float) { this.zLevel = zLevel }
