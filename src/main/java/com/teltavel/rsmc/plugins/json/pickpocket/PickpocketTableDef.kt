/*
 * Registers a named PickpocketTable built from the definition's drops and skips any DropDef whose
 * drop is null. PickpocketDef reads these tables by name when it is added.
 */
package com.teltavel.rsmc.plugins.json.pickpocket

import com.teltavel.rsmc.plugins.json.PluginDef
import com.teltavel.rsmc.plugins.json.common.DropDef
import com.teltavel.rsmc.skill.thieving.PickpocketTable
import com.teltavel.rsmc.skill.thieving.PickpocketTables

class PickpocketTableDef(
    val name: String,
    val items: Array<DropDef>
) : PluginDef {
    override fun addItem() {
        val list = items.mapNotNull { it.drop }

        PickpocketTables.addItem(name, PickpocketTable(list))
    }

    override fun removeItem() {
        PickpocketTables.removeItem(name)
    }
}
