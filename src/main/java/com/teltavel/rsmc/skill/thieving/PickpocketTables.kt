/*
 * Plugin data manager that stores pickpocket tables keyed by string.
 */
package com.teltavel.rsmc.skill.thieving

import com.teltavel.rsmc.plugins.PluginDataManager

object PickpocketTables : PluginDataManager<String, PickpocketTable>()
