package com.teltavel.rsmc.library.kit

abstract class ItemKit(val name: String, val weight: Float) {
    val materialName: String get() = name

    open fun postInit() {}

    abstract fun mapValues()
}
