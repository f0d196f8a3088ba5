/*
 * Lifecycle hooks, empty by default, that PluginDataManager calls when items are added and
 * removed.
 */
package com.teltavel.rsmc.plugins

interface PluginObject {
	fun onAdded() {}

	fun onRemoved() {}
}
