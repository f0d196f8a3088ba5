/*
 * Holds an entity's extra equipment inventory and chosen fighting style, saves both to NBT and
 * reads them back, and totals the stat bonus that worn gear gives a skill.
 */
package com.teltavel.rsmc.data

import com.teltavel.rsmc.container.inventory.InventoryEquipment
import com.teltavel.rsmc.container.inventory.read
import com.teltavel.rsmc.container.inventory.write
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.skill.combat.itemStats
import com.teltavel.rsmc.skill.combat.weaponDetails
import com.teltavel.rsmc.skill.combat.fightingstyle.FightingStyle
import com.teltavel.rsmc.skill.combat.fightingstyle.FightingStyles
import net.minecraft.entity.LivingEntity
import net.minecraft.inventory.EquipmentSlotType
import net.minecraft.item.ItemStack
import net.minecraft.nbt.CompoundNBT
import net.minecraft.util.Hand

private const val KEY_INVENTORY = "equipment"
private const val KEY_FIGHTING_STYLE = "fightingStyle"

class Equipment(parent: RSMCData) {
    val inventory = InventoryEquipment(parent)

    /**
     * Sums itemStats for skill over eleven stacks: the entity's four armor slots, both held items
     * and the five extra inventory slots; a stack without itemStats adds 0, so a helmet giving 3
     * plus gloves giving 2 yields 5.
     */
    fun getTotalWorn(entity: LivingEntity, skill: SkillBase): Int {
        // A held item counts only if its weaponDetails exist and are valid for that hand;
        // otherwise ItemStack.field_190927_a takes its place.
        val mainHand = entity.func_184586_b(Hand.MAIN_HAND).takeIf {
            val weapon = it.weaponDetails

            weapon != null && weapon.isValidFor(it, Hand.MAIN_HAND)
        } ?: ItemStack.field_190927_a

        val offhand = entity.func_184586_b(Hand.OFF_HAND).takeIf {
            val weapon = it.weaponDetails

            weapon != null && weapon.isValidFor(it, Hand.OFF_HAND)
        } ?: ItemStack.field_190927_a

        return listOf(
            entity.func_184582_a(EquipmentSlotType.HEAD),
            entity.func_184582_a(EquipmentSlotType.CHEST),
            entity.func_184582_a(EquipmentSlotType.LEGS),
            entity.func_184582_a(EquipmentSlotType.FEET),
            mainHand,
            offhand,
            inventory.cape,
            inventory.gloves,
            inventory.neck,
            inventory.hand,
            inventory.ammo
        ).sumBy {
            it.itemStats?.get(skill, it) ?: 0
        }
    }

    fun writeToNBT(nbt: CompoundNBT) {
        writeToNBT(nbt, inventory, KEY_INVENTORY, InventoryEquipment::write)

        // Stored by name, so readFromNBT must find it again through
        // FightingStyles.getFightingStyle.
        nbt.func_74778_a(KEY_FIGHTING_STYLE, fightingStyle.name)
    }

    fun readFromNBT(nbt: CompoundNBT) {
        inventory.read(nbt.func_74775_l(KEY_INVENTORY))
        fightingStyle = FightingStyles.getFightingStyle(nbt.func_74779_i(KEY_FIGHTING_STYLE))
    }

    fun cycleFightingStyle(direction: Int) {
        fightingStyle = fightingStyle.cycle(direction)
    }

    /**
     * Starts as FightingStyles.controlled until readFromNBT or cycleFightingStyle replaces it.
     */
    var fightingStyle: FightingStyle = FightingStyles.controlled

    /**
     * Nests each written object in its own fresh compound under key.
     */
    private inline fun<T> writeToNBT(nbt: CompoundNBT, t: T, key: String, write: (T, CompoundNBT) -> Unit) {
        val tag = CompoundNBT()
        write(t, tag)
        nbt.func_218657_a(key, tag)
    }
}
