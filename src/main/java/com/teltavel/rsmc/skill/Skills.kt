/*
 * Registers each skill type in declaration order into a name-keyed map, giving the new SkillBase
 * its two colours, its screen cell and a stat index equal to the number of skills registered
 * before it. skills copies the map's values once, after every val above it has run, so it holds
 * all 28. get and getOrNull look names up in the same map. makeFirework builds a one-explosion
 * firework stack from plain numbers.
 */
package com.teltavel.rsmc.skill

import net.minecraft.item.ItemStack
import net.minecraft.item.Items
import net.minecraft.nbt.CompoundNBT
import net.minecraft.nbt.ListNBT

object Skills {
    /**
     * Must stay above the register calls: the object's properties initialise top to bottom, and
     * register would otherwise hit a map that does not exist yet.
     */
    private val skillsByName = LinkedHashMap<String, SkillBase>()

    // Column 0: combat
    val ATTACK = register("attack", 0x9A2222, 0xE0C020, 0, 0)
    val STRENGTH = register("strength", 0x1E7A3A, 0xE0C020, 0, 1)
    val DEFENCE = register("defence", 0x4A6AB0, 0xE0E0E0, 0, 2)
    val RANGED = register("ranged", 0x5E7A2A, 0xC8B070, 0, 3)
    val SIGHT = register("sight", 0x2A8A8A, 0xF0F0F0, 0, 4)
    val EVASION = register("evasion", 0x6A8A4A, 0x303030, 0, 5)
    val MAGIC = register("magic", 0x3040A0, 0xE0E0F0, 0, 6)
    val WILL = register("will", 0x7A30A0, 0xE0C020, 0, 7)
    val WARDING = register("warding", 0x8080A0, 0x3040A0, 0, 8)

    // Column 1: support
    val CONSTITUTION = register("constitution", 0xB02020, 0xF0F0F0, 1, 0)
    val AGILITY = register("agility", 0x30305A, 0xA0A0A0, 1, 1)
    val HERBLORE = register("herblore", 0x2A7A2A, 0xD0C060, 1, 2)
    val THIEVING = register("thieving", 0x5A3A6A, 0x202020, 1, 3)
    val CRAFTING = register("crafting", 0x8A6A3A, 0xE0D0A0, 1, 4)
    val FLETCHING = register("fletching", 0x1A6A5A, 0xC0A060, 1, 5)
    val SLAYER = register("slayer", 0x303030, 0xB02020, 1, 6)
    val HUNTER = register("hunter", 0x7A6A4A, 0x3A2A1A, 1, 7)
    val CONSTRUCTION = register("construction", 0xC0B0A0, 0x6A4A2A, 1, 8)
    val PRAYER = register("prayer", 0xF0F0F0, 0xE0C020, 1, 9)

    // Column 2: gathering and artisan
    val MINING = register("mining", 0x4A5A6A, 0xC0C0C0, 2, 0)
    val SMITHING = register("smithing", 0x5A5A5A, 0xE08020, 2, 1)
    val FISHING = register("fishing", 0x4A7AB0, 0xE0E0E0, 2, 2)
    val COOKING = register("cooking", 0x6A2A6A, 0xE0A040, 2, 3)
    val FIREMAKING = register("firemaking", 0xE07020, 0xF0E040, 2, 4)
    val WOODCUTTING = register("woodcutting", 0x5A7A3A, 0x6A4A2A, 2, 5)
    val FARMING = register("farming", 0x3A6A2A, 0x8A6A3A, 2, 6)
    val RUNECRAFTING = register("runecrafting", 0xD0C0A0, 0x3A3A3A, 2, 7)
    val SUMMONING = register("summoning", 0x2A5A8A, 0xE0E0F0, 2, 8)

    /** every skill, in registration order */
    val skills: List<SkillBase> = skillsByName.values.toList()

    /**
     * Names match exactly as registered, so 'Mining' throws while 'mining' does not.
     */
    operator fun get(name: String): SkillBase =
        getOrNull(name) ?: throw IllegalArgumentException("$name is not a skill")

    fun getOrNull(name: String): SkillBase? = skillsByName[name]

    /**
     * A firework rocket with one explosion
     * @param type explosion shape (0 small ball .. 4 burst)
     * @param flight flight duration
     */
    fun makeFirework(flicker: Int, trail: Int, type: Int, flight: Int, vararg colors: Int): ItemStack {
        val explosion = CompoundNBT()
        // Any non-zero flicker or trail switches that effect on.
        explosion.func_74757_a("Flicker", flicker != 0)
        explosion.func_74757_a("Trail", trail != 0)
        // toByte keeps the low eight bits, so 200 becomes -56; flight is cut the same way.
        explosion.func_74774_a("Type", type.toByte())
        explosion.func_74783_a("Colors", colors)
        val explosions = ListNBT()
        explosions.add(explosion)
        val fireworks = CompoundNBT()
        fireworks.func_74774_a("Flight", flight.toByte())
        fireworks.func_218657_a("Explosions", explosions)
        val stack = ItemStack(Items.field_196152_dE)
        stack.func_196082_o().func_218657_a("Fireworks", fireworks)
        return stack
    }

    private fun register(name: String, base: Int, trim: Int, column: Int, row: Int): SkillBase {
        // Attack gets 0, constitution 9, mining 19, summoning 27; registering a name twice
        // replaces its entry, and the next skill then gets that same index.
        val skill = SkillBase(name, Pair(base, trim), Pair(column, row), skillsByName.size)
        skillsByName[name] = skill
        return skill
    }
}
