/*
 * Turns a parsed drop-table definition into a DropTable and registers it in DropTables under its
 * name, the same key removeItem uses to unregister it.
 */
package com.teltavel.rsmc.plugins.json.drop

import com.teltavel.rsmc.droptable.ChanceBehavior
import com.teltavel.rsmc.droptable.DropAllBehavior
import com.teltavel.rsmc.droptable.DropTable
import com.teltavel.rsmc.droptable.DropTableBehavior
import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.plugins.json.PluginDef
import com.teltavel.rsmc.plugins.json.common.DropDef

class DropTableDef(
    val name: String,
    val dropAll: Boolean?,
    val rolls: Int?,
    val chance: Double?,
    val items: Array<DropDef>
) : PluginDef {
    override fun addItem() {
        val items = items.mapNotNull { it.drop }

        // A dropAll of null or false falls through to chance rolling, where null values default;
        // for example, rolls null and chance 0.5 gives ChanceBehavior(1, 0.5).
        val behavior: DropTableBehavior = if (dropAll == true) {
            DropAllBehavior
        } else {
            ChanceBehavior(rolls ?: 1, chance ?: 1.0)
        }

        val table = DropTable(items, behavior)
        DropTables.addItem(name, table)
    }

    override fun removeItem() {
        DropTables.removeItem(name)
    }
}
