/*
 * Read from plugin.info, where dependencies lists the plugin names that compareTo places before
 * this one.
 */
package com.teltavel.rsmc.plugins

class PluginInfo(val name: String, val dependencies: Array<String>)
