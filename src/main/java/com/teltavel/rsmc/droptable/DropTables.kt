/*
 * Registry of drop tables keyed by String, with all handling inherited from PluginDataManager.
 */
package com.teltavel.rsmc.droptable

import com.teltavel.rsmc.plugins.PluginDataManager

object DropTables : PluginDataManager<String, DropTable>()
