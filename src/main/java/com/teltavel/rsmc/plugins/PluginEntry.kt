/*
 * Holds a file's text, taking name and type from the first two dot-separated parts of its file
 * name.
 */
package com.teltavel.rsmc.plugins

data class PluginEntry(val fileName: String, val content: String) {
	val name: String
	val type: String?

	init {
		val split = fileName.split(".")
		name = split[0]
		type = split.getOrNull(1)
	}
}
