package com.teltavel.rsmc.scripting

import net.minecraft.entity.Entity

// Function form of Entity.wrapped (ScriptingHelper.kt)
fun Entity.getWrapped(): EntityWrapper = wrapped
