@file:JvmName("OakTreeFeatureKt")

package com.teltavel.rsmc.world.gen.feature.tree

private const val MAX_HEIGHT = 9
