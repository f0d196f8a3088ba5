/*
 * Bone item that holds skill requirements and registers itself with BurialHandlers under
 * BoneBurialHandler; its use-on-context override only defers to Item.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.item.buriable.BoneBurialHandler
import com.teltavel.rsmc.item.buriable.BurialHandlers
import com.teltavel.rsmc.skill.SkillRequirements
import net.minecraft.item.Item
import net.minecraft.item.ItemUseContext
import net.minecraft.util.ActionResultType

class ItemBones(properties: Properties, val requirements: SkillRequirements) : Item(properties) {

    /**
     * Registration runs once per constructed instance.
     */
    init {
        BurialHandlers.registerItem(this, BoneBurialHandler)
    }

    override fun func_195939_a(context: ItemUseContext): ActionResultType {
        return super.func_195939_a(context)
    }
}
